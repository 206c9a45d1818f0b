/*
 * Stand-in for the ad network, which is not served here. A banner or native ad load puts one
 * plain placeholder into the container it is given; no interstitial ever loads.
 */
package com.priberio.btnotifier.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdmodUtils {

    public static void init(Context context) {
    }

    public static void loadAdmodBanner(Context context, FrameLayout container) {
        showPlaceholder(context, container);
    }

    public static void loadNativeAds(Context context, FrameLayout container) {
        showPlaceholder(context, container);
    }

    public static boolean isLoaded() {
        return false;
    }

    public static void loadInterialAds() {
    }

    private static void showPlaceholder(Context context, FrameLayout container) {
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        container.removeAllViews();
        container.addView(placeholder);
    }
}
