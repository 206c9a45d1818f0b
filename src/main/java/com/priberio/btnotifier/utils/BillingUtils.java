/*
 * Keeps two boolean flags in the private preferences file "BILLING_SETTING": whether the user has
 * paid, and whether this is the first run. Each getter opens the file and reads its key with a
 * default. Each setter writes one key through apply(), which updates memory at once and writes to
 * disk in the background.
 */
package com.priberio.btnotifier.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BillingUtils {
    private static final String BILLING_SETTING = "BILLING_SETTING";
    private static final String KEY_PAY = "KEY_PAY";
    private static final String KEY_TIMES = "KEY_TIMES";

    public static boolean isPayed(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(BILLING_SETTING, Context.MODE_PRIVATE);
        // Reads false until setPayed(context, true) has been stored.
        return sharedPreferences.getBoolean(KEY_PAY, false);
    }

    public static boolean isFirstTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(BILLING_SETTING, Context.MODE_PRIVATE);
        // Defaults to true, so it stays true until setFisrtTime(context, false) is stored.
        return sharedPreferences.getBoolean(KEY_TIMES, true);
    }

    public static void setFisrtTime(Context context, boolean check) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(BILLING_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_TIMES, check);
        editor.apply();
    }

    public static void setPayed(Context context, boolean check) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(BILLING_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_PAY, check);
        editor.apply();
    }
}
