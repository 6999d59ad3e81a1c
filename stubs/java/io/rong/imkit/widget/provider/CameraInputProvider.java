// Stand-in for RongCloud IMKit's CameraInputProvider: takes a picture with ACTION_IMAGE_CAPTURE and sends its Uri as ImageMessage.
package io.rong.imkit.widget.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.message.ImageMessage;

public class CameraInputProvider extends InputProvider.ExtendProvider {

    private static final int REQUEST_CAMERA = 1;

    public CameraInputProvider(RongContext context) {
        super(context);
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(android.R.drawable.ic_menu_camera);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return "拍照";
    }

    @Override
    public void onPluginClick(View view) {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera apps without EXTRA_OUTPUT may return no Uri; then there is nothing to send.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            publish(ImageMessage.obtain(data.getData(), data.getData()));
        }
    }
}
