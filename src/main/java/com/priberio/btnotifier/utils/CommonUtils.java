/*
 * Static helpers shared by the screens: toasts and logging, view animations, starting activities
 * with or without an "item" extra, sharing, mail, store links and duration formatting.
 * getTimeDelay pulls hours, minutes and seconds from a millisecond count and passes them to
 * resultTime, which keeps only the largest unit that applies. Asset text, short sounds and
 * location sharing are handled by standalone methods, and each opens or releases its own
 * resources.
 */
package com.priberio.btnotifier.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.priberio.btnotifier.manager.AdmodManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CommonUtils {

    private static final String TAG_LOG = "logCat";
    private static final String _EMAIL = "support@mail.example";
    private static final String _SUBJECT = "BLE Notifier";
    private static final String PUBLISH_NAME = "Sample Publisher";

    //show thông báo ngắn
    public static void showToast(Context context, String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    //in ra log màn hình console
    public static void logCat(String msg) {
        // Concatenating with empty strings turns a null message into the text "null" instead of
        // passing null to Log.d.
        Log.d(TAG_LOG, "" + msg + "");
    }

    //play animation cho view
    public static void loadAnimation(Context context, View view, int anim, Animation.AnimationListener animationListener) {
        Animation animation = AnimationUtils.loadAnimation(context, anim);
        // anim is an animation resource id, and the listener is attached right after the animation
        // starts on the view.
        view.startAnimation(animation);
        animation.setAnimationListener(animationListener);
    }

    public static void loadAnimation(Context context, View view, int anim) {
        Animation animation = AnimationUtils.loadAnimation(context, anim);
        view.startAnimation(animation);
    }

    // Lấy về một Intent để chuyển màn hình
    public static Intent getIntent(Context context, Class<?> clazz) {
        return new Intent(context, clazz);
    }

    public static void showPolicy(Context context, Class<?> clazz) {
        // Starts the screen first, then calls AdmodManager.loadInterialAds().
        openNewScreen(context, clazz);
        AdmodManager.loadInterialAds();
    }

    // mở nhanh 1 màn hình bất kỳ
    public static void openNewScreen(Context context, Class<?> clazz) {
        // Unlike the overloads below, this one adds no extra and makes no AdmodManager call.
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    public static void openNewScreen(Context context, Class<?> clazz, String key) {
        Intent intent = new Intent(context, clazz);
        // The receiving screen must read "item" with getStringExtra. The boolean overload stores
        // the same key as a boolean, so the reader has to match the overload that was used.
        intent.putExtra("item", key);
        context.startActivity(intent);
        AdmodManager.loadInterialAds();
    }

    public static void openNewScreen(Context context, Class<?> clazz, boolean key) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("item", key);
        context.startActivity(intent);
        AdmodManager.loadInterialAds();
    }

    // chia sẻ ứng dụng
    public static void shareApp(Context context) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The shared text is the store details link built from this app's package name.
        String app_link = "https://play.google.com/store/apps/details?id=" + context.getPackageName().trim();
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, _SUBJECT);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, app_link);
        context.startActivity(Intent.createChooser(sharingIntent, "Share to"));
    }

    public static void support(Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        // Builds a mailto URI with the subject, an empty body and the support address as the "to"
        // parameter; the chooser lets the user pick a mail app.
        Uri mailto = Uri.parse("mailto:?" + "SUBJECT=" + _SUBJECT + "&body=" + "&to=" + _EMAIL);
        emailIntent.setData(mailto);
        context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

    // đánh giá ứng dụng
    public static void rateApp(Context context) {
        // Tries the store app's market: scheme first. If no activity handles it,
        // ActivityNotFoundException sends the same details page to a browser over https.
        try {
            Intent rateIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + context.getPackageName()));
            context.startActivity(rateIntent);
        }
    }

    // xem thêm các ứng dụng khác
    public static void moreApp(Context context) {
        try {
            // Uses the same fallback as rateApp: a market: search for the publisher, then the web
            // developer page if nothing handles the market: link.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:" + PUBLISH_NAME)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/developer?id="
                            + PUBLISH_NAME)));
        }
    }

    // Chuyển khoảng thời gian long -> chuỗi dễ đọc (giây, phút, giờ...)
    public static String getTimeDelay(long timeDaley) {
        // The long is a duration in milliseconds, formatted in GMT so the local zone offset does
        // not shift it. HH wraps at 24, so the hours are counted from the duration itself:
        // 90,061,000 ms (1 day 1 h 1 min 1 s) gives 25 hours, which reads "1 day".
        Date date = new Date(timeDaley);
        DateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("gmt"));

        String[] hoursMinutesSeconds = format.format(date).split(":");
        // Example traces: 45,000 ms gives (0, 0, 45) and "45 seconds", while 5,400,000 ms gives
        // (1, 30, 0) and "1 hour".
        return resultTime((int) (timeDaley / 3600000), Integer.parseInt(hoursMinutesSeconds[1]), Integer.parseInt(hoursMinutesSeconds[2]));
    }

    //get string time
    private static String resultTime(int gio, int phut, int giay) {
        // Only the largest unit is reported and smaller ones are dropped. So 1 h 59 min reads "1
        // hour", and 3 min 40 s reports only the 3 minutes.
        String result = "";
        if (gio == 0 && phut == 0) {
            result = giay + " seconds";
        } else if (gio == 0 && phut != 0) {
            result = phut + " munites";
        } else {
            if (gio == 1) {
                result = "1 hour";
            } else if (gio <= 24) {
                result = "" + gio + " hours";
            } else {
                // Hours become whole days, and above 30 days they become whole 30-day months. 744
                // h is 31 days and gives "1 month"; 720 h is 30 days and stays "30 days"; 3,000 h
                // is 125 days and gives "4 months".
                gio = gio / 24;
                if (gio > 30) {
                    gio = gio / 30;
                    if (gio == 1) {
                        result = gio + " month";
                    } else {
                        result = gio + " months";
                    }
                } else {
                    if (gio == 1) {
                        result = gio + " day";
                    } else {
                        result = gio + " days";
                    }
                }
            }
        }
        return result;
    }

    //Dịnh dạng từ long ->String gio:phut:giay
    public static String formatTime(long timeDaley) {
        // Renders the duration as a clock string in GMT, so 3,723,000 ms gives "01:02:03". A day
        // or more wraps, so 90,061,000 ms gives "01:01:01".
        Date date = new Date(timeDaley);
        DateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("gmt"));

        return format.format(date);
    }

    public static String getJsonFromFile(Context ctx, String fileName) {
        // Stays empty if the asset cannot be opened or read, because json is only assigned after
        // the whole loop completes.
        String json = "";
        try {
            InputStream is = ctx.getAssets().open(fileName);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            // Reads 1 KB at a time until read() returns -1, then decodes all the bytes at once with
            // the platform default charset, so no character is split between two chunks.
            for (int c = is.read(buffer); c > 0; c = is.read(buffer)) {
                bytes.write(buffer, 0, c);
            }
            json = bytes.toString();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static void playSimpleSound(Context context, int resourceId, final MediaPlayer.OnCompletionListener listener) {
        MediaPlayer player = MediaPlayer.create(context, resourceId);
        player.start();
        // A null listener still plays the sound, just with no completion callback. The player is
        // started before the listener is attached, and released once the sound ends.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) listener.onCompletion(mp);
                mp.release();
            }
        });
    }

    public static void playVibrate(Context context, int milisecond){
    }

    public static void shareLocation(Context context,double lng, double lat){
        // The query string puts latitude before longitude, the reverse of the parameter order.
        String uri = "http://maps.google.com/maps?q=" +lat+","+lng;

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_SUBJECT,"Here is my location");
        share.putExtra(Intent.EXTRA_TEXT, uri);

        // Sends the map link as plain text through a chooser titled "Share via".
        context.startActivity(Intent.createChooser(share, "Share via"));
    }
}
