/*
 * Launches the system screens that supply a picture, whose results reach the calling activity's
 * onActivityResult: a camera capture written to a fixed file, a gallery pick, and a square crop of
 * a given URI. Only takePhoto sets the static path, so a caller reads it after the capture result
 * to find the file.
 */
package com.oblatia.fangbang.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 头像：拍照（请求码 2）、相册（3）、裁剪（4，裁剪结果以 "data" 直接返回）
 */
public class UpadateImage {
    // 拍照保存的文件路径
    public static String path;

    public static void takePhoto(Activity activity) {
        // Each capture reuses the same photo.jpg in the external storage root, replacing the
        // previous one.
        File file = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        path = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full image to this file instead of
        // returning a thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, 2);
    }

    public static void chooseAblum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 3);
    }

    public static void startPhotoZoom(Uri uri, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect 1:1 with a 200 by 200 output gives a square picture of that pixel size.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 4);
    }
}
