/*
 * Stand-in for com.myhexaville.smartimagepicker's ImagePicker: opens the system image chooser for a
 * result and hands the picked Uri to the listener. It has no camera capture.
 */
package com.myhexaville.smartimagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ImagePicker {

    public static final int PICK_IMAGE = 7001;
    private final Activity activity;
    private final OnImagePickedListener listener;

    public ImagePicker(Activity activity, Fragment fragment, OnImagePickedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void choosePicture(boolean includeCamera) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, "Choose a picture"), PICK_IMAGE);
    }

    public void handleActivityResult(int resultCode, int requestCode, Intent data) {
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            listener.onImagePicked(data.getData());
        }
    }

    /** The chooser needs no runtime permission, so there is nothing to go on with. */
    public void handlePermission(int requestCode, int[] grantResults) {
    }
}
