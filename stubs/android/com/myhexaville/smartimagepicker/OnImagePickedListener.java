/* Stand-in for com.myhexaville.smartimagepicker's listener: receives the picked image's Uri. */
package com.myhexaville.smartimagepicker;

import android.net.Uri;

public interface OnImagePickedListener {
    void onImagePicked(Uri imageUri);
}
