package com.prinetix.juhunpin.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the picture that the album (a content URI) or the camera (a thumbnail under the extra
 * "data") handed back to onActivityResult, as a file in the cache folder.
 */
public class PictureUtils {

    public static class PickedImage {
        private final String path;

        PickedImage(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /** Screens that crop take the picked picture as a path; others get null. */
    public static String getPicturePath(int requestCode, int resultCode, Intent data, Activity activity,
            boolean crop) {
        PickedImage image = crop ? getPickedImage(requestCode, resultCode, data, activity) : null;
        return image == null ? null : image.getPath();
    }

    /** Null when the result holds no picture or it can't be read. */
    public static PickedImage getPickedImage(int requestCode, int resultCode, Intent data, Activity activity) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        Bundle extras = data.getExtras();
        File file = new File(activity.getCacheDir(), "picked_" + requestCode + ".jpg");
        try {
            if (data.getData() != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                        OutputStream out = new FileOutputStream(file)) {
                    HttpHelper.copy(in, out);
                }
            } else if (extras != null && extras.get("data") instanceof Bitmap) {
                OutputStream out = new FileOutputStream(file);
                ((Bitmap) extras.get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } else {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return new PickedImage(file.getPath());
    }
}
