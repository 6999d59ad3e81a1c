/*
 * Wraps a platform Dialog with a title, message and one button, all taken from the
 * view_alert_dialog layout. builder() creates the Dialog and finds the three views, so it has to
 * run before setTitle, setMsg, setPositiveButton or show, which all use those fields. The setters
 * return this so the calls can be chained.
 */
package com.oblatia.fangbang.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.oblatia.fangbang.R;

/**
 * Builder-style dialog with a title, a scrollable message and one button: builder() first, then
 * the setters, then show(). The button always dismisses the dialog, after its listener if any.
 */
public class AlertDialog {
    /**
     * Kept only so builder() can create the Dialog with it.
     */
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_pos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        dialog = new Dialog(context);
        // Must come before setContentView, since the platform takes window features only before
        // content is added; dropping the default title bar leaves the layout's own title view as
        // the only one.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_alert_dialog);
        txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        txt_msg = (TextView) dialog.findViewById(R.id.txt_msg);
        btn_pos = (Button) dialog.findViewById(R.id.btn_pos);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public AlertDialog setMsg(CharSequence msg) {
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btn_pos.setText(text);
        // Each call replaces the button's previous click handler, so only the last listener passed
        // is run.
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
