/*
 * Starts the system camera so that it writes its photo straight into a given file.
 */
package com.telribex.reginet.yizhangb.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class CaptureFileUtils {

    /** Opens the camera to write a photo into file; from Android 7 the file goes through the app's FileProvider. */
    public static void startActionCapture(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared as package name plus
            // ".fileprovider", otherwise getUriForFile throws.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            // Without this grant the camera app cannot write to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The photo is in the file when the result for requestCode comes back.
        activity.startActivityForResult(intent, requestCode);
    }
}
