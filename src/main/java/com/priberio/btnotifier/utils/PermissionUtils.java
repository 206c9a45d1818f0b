/*
 * Checks and requests a single runtime permission through the AndroidX compat helpers.
 */
package com.priberio.btnotifier.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static boolean checkPermission(Context context, String permission){
        boolean result = true;
        int state = ContextCompat.checkSelfPermission(context, permission);
        // Any state other than granted, including denied, yields false.
        if (state != PackageManager.PERMISSION_GRANTED) {
            result =  false;
        }
        return result;
    }

    public static void requestPermission(Context context, String permission){
        // The context must be an Activity, or the cast throws ClassCastException. The result comes
        // back to that activity's onRequestPermissionsResult with request code 1.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 1);
    }
}
