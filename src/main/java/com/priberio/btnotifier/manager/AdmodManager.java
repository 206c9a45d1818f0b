/*
 * Static gate in front of AdmodUtils. Banner, native and interstitial requests are skipped once
 * BillingUtils reports a purchase, and interstitials are also throttled by a shared counter. init
 * must run first, because the purchase check uses the stored context.
 */
package com.priberio.btnotifier.manager;

import android.content.Context;
import android.widget.FrameLayout;

import com.priberio.btnotifier.utils.AdmodUtils;
import com.priberio.btnotifier.utils.BillingUtils;

public class AdmodManager {
    public static final int NUM_SHOW_ADS =6;
    public static Context mContext;
    /**
     * Starts at the threshold, so the first loadInterialAds call passes at once when an ad is
     * loaded.
     */
    public static int numClicked = NUM_SHOW_ADS;
    public static void init(Context context) {
       mContext = context;
        AdmodUtils.init(mContext);
    }

    public static void increaseClick() {
        numClicked++;
    }

    public static void loadBanner(Context context, FrameLayout container) {
        if (BillingUtils.isPayed(mContext)) {
            return;
        }
        AdmodUtils.loadAdmodBanner(context, container);
    }



    public static void setNumClicked(int number) {
        numClicked = number;
    }

    public static void loadInterialAds() {
        if (BillingUtils.isPayed(mContext)) {
            return;
        }
        numClicked++;
        // After a pass the counter resets to 0, so seven more calls are needed. While nothing is
        // loaded, the counter keeps rising.
        if (AdmodUtils.isLoaded() && numClicked > NUM_SHOW_ADS) {
            numClicked = 0;
            AdmodUtils.loadInterialAds();
        }
    }

    public static void loadInterialAds(boolean forceShow) {
        if (forceShow) {
            // Set to the threshold so the increment inside loadInterialAds lifts it to 7, which
            // passes the check.
            numClicked = NUM_SHOW_ADS;
        }
        loadInterialAds();
    }

    public static void loadNative(Context context, FrameLayout layout) {
        if (BillingUtils.isPayed(mContext)) {
            return;
        }
        AdmodUtils.loadNativeAds(context, layout);
    }

}
