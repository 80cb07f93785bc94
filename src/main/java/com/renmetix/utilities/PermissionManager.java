/*
 * Checks whether an activity holds every permission in a list; it only checks and never requests.
 * It reports true below API 23, where permissions are not granted at runtime, and also when the
 * activity or the array is null.
 */
package com.renmetix.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class PermissionManager {
    private Context context;

    public static boolean hasPermissions(Activity context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            // Returns false at the first permission that is not granted. An empty list skips the
            // loop and returns true.
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 0;
}
