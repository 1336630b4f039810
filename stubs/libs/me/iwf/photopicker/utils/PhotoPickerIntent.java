package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the iwf PhotoPicker library's PhotoPickerIntent (not served): asks the device's
 * picker for images instead of the library's own picker screen. Callers read the chosen paths from
 * the string-list extra "SELECTED_PHOTOS", which the device's picker does not fill (tests hand it in).
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(ACTION_GET_CONTENT);
        setType("image/*");
    }

    public void setPhotoCount(int photoCount) {
        putExtra(EXTRA_ALLOW_MULTIPLE, photoCount > 1);
    }

    public void setShowCamera(boolean showCamera) {
    }
}
