/*
 * Each test starts from a fresh MainAct built from the package's launch intent and drives it with
 * real clicks. After every click the main looper is flushed, so fragment transactions and posted
 * work finish before the assertions. Helpers read the fragment in fr_content, the next activity
 * the screen asked to start, and the intent wrapped in a chooser. Started screens are then built
 * by hand from those intents.
 */
package com.priberio.btnotifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.priberio.btnotifier.entity.BluetoothDevices;
import com.priberio.btnotifier.utils.BillingUtils;
import com.priberio.btnotifier.utils.HistoryUtils;
import com.priberio.btnotifier.view.activity.IntroAct;
import com.priberio.btnotifier.view.activity.MainAct;
import com.priberio.btnotifier.view.activity.PolicyAct;
import com.priberio.btnotifier.view.fragment.DevicesFrag;
import com.priberio.btnotifier.view.fragment.HistoryFrag;
import com.priberio.btnotifier.view.fragment.SettingFrag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The launcher activity and its tabs: start, tab switches, back, history, settings and ad slots. */
@RunWith(RobolectricTestRunner.class)
public class MainActTest {
    private static final long HOUR = 3600 * 1000;
    private Context context;
    private MainAct activity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks that the manifest makes MainAct the launcher before building it.
        assertEquals(MainAct.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so views and the first
        // fragment exist when a test begins.
        activity = Robolectric.buildActivity(MainAct.class, launch).setup().get();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fr_content);
    }

    private void tapTab(int position) {
        // Finds tabs by position among the bottom navigation's direct children, in the order 0
        // Devices, 1 History, 2 Setting.
        click(((ViewGroup) activity.findViewById(R.id.bottomNavigation)).getChildAt(position));
    }

    private static void click(View view) {
        // performClick returns false when the view has no click listener, so this catches a view
        // that was never wired.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        // Takes the oldest started intent not yet read, or null. Each call consumes one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The picture Glide puts in the view; it loads on its own threads. */
    private static Drawable loaded(ImageView image) throws InterruptedException {
        // Polls up to 300 times at 10 ms, about three seconds. The main looper runs each time so a
        // result posted back from another thread can land. Returns null if nothing arrives.
        for (int i = 0; i < 300 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return image.getDrawable();
    }

    /** The chosen intent inside a chooser. */
    private Intent chosen() {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void startShowsTheTabsAndDevicesAndAsksForLocation() {
        ViewGroup tabs = activity.findViewById(R.id.bottomNavigation);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Devices", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("History", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Setting", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertTrue(shown() instanceof DevicesFrag);
        assertTrue(activity.findViewById(R.id.bt_scaner).isShown());
        // The only permission requested at start is fine location, in a single request.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void tabsReplaceTheContentAndTheSelectedTabChangesNothing() {
        tapTab(1);
        assertTrue(shown() instanceof HistoryFrag);
        tapTab(2);
        assertTrue(shown() instanceof SettingFrag);
        View setting = shown().getView();
        tapTab(2);
        // Tapping the selected tab again must keep the same view instance. The manager holds one
        // fragment, so switching tabs replaces rather than stacks.
        assertSame(setting, shown().getView());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        tapTab(0);
        assertTrue(shown() instanceof DevicesFrag);
    }

    @Test
    public void backTwiceLeavesTheMainScreen() {
        activity.onBackPressed();
        // The first back only shows the pressback toast, and a second press finishes the activity.
        assertEquals(activity.getString(R.string.pressback), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyListsSavedDevicesDeletesOneAndSharesWhereItWasSeen() {
        long now = System.currentTimeMillis();
        BluetoothDevices watch = new BluetoothDevices("Watch", "00:00:00:00:00:01", -69);
        // First seen 49 hours ago and last seen 2 hours ago. The row must show "2 days" and "2
        // hours", since 49 / 24 truncates to 2.
        watch.setFirstTime(now - 49 * HOUR);
        watch.setLastTime(now - 2 * HOUR);
        watch.setLatitude(21.0);
        watch.setLongitude(105.8);
        BluetoothDevices phone = new BluetoothDevices("Phone", "00:00:00:00:00:02", -89);
        phone.setFirstTime(now);
        phone.setLastTime(now);
        // Writes the history as a JSON list into the preference file and key the app reads, so the
        // tab loads it without a scan. commit is synchronous, so the data is there before the tab
        // opens.
        context.getSharedPreferences("HISTORY_LIST", Context.MODE_PRIVATE).edit()
                .putString("HISTORY_KEY", new Gson().toJson(Arrays.asList(watch, phone))).commit();

        tapTab(1);
        RecyclerView list = shown().getView().findViewById(R.id.rc_devices);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Watch", text(row, R.id.tv_device));
        // RSSI -69 must read as 1.0, the same figure ScanActTest expects for that signal.
        assertEquals("1.0 Metter", text(row, R.id.tv_distance));
        assertEquals("2 days", text(row, R.id.tv_first_time));
        assertEquals("2 hours", text(row, R.id.tv_last_time));

        click(row.findViewById(R.id.iv_share));
        // Share must wrap, in a chooser, a maps link built from the saved latitude then longitude.
        assertEquals("http://maps.google.com/maps?q=21.0,105.8", chosen().getStringExtra(Intent.EXTRA_TEXT));

        click(row.findViewById(R.id.iv_delete));
        // Deleting the first row removes it from both the adapter and the stored list, leaving
        // only Phone.
        assertEquals(1, list.getAdapter().getItemCount());
        List<BluetoothDevices> stored = HistoryUtils.getInstance(context).getHistoryList();
        assertEquals(1, stored.size());
        assertEquals("Phone", stored.get(0).getName());
    }

    @Test
    public void settingRowsStartTheirScreensAndIntents() throws InterruptedException {
        tapTab(2);
        View setting = shown().getView();

        click(setting.findViewById(R.id.tv_intro));
        ActivityController<IntroAct> introScreen = Robolectric.buildActivity(IntroAct.class, nextStarted()).setup();
        ViewPager pager = introScreen.get().findViewById(R.id.viewPager);
        // The intro pager must have four pages, and the first page's image must actually load.
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(loaded(pager.findViewById(R.id.image)));
        // recreate destroys and rebuilds the activity, so the image has to load again into the new
        // view tree.
        IntroAct intro = introScreen.recreate().get(); // rotated: the page keeps its picture
        assertNotNull(loaded(intro.findViewById(R.id.viewPager).findViewById(R.id.image)));
        click(intro.findViewById(R.id.btnSkip));
        assertTrue(intro.isFinishing());

        click(setting.findViewById(R.id.tv_policy));
        PolicyAct policy = Robolectric.buildActivity(PolicyAct.class, nextStarted()).setup().get();
        assertEquals("Privacy Policy", text(policy.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(text(policy.getWindow().getDecorView(), R.id.tv_policy).startsWith("BLE Notifier scans"));
        click(policy.findViewById(R.id.bt_back));
        assertTrue(policy.isFinishing());

        click(setting.findViewById(R.id.tv_share));
        Intent share = chosen();
        assertEquals("BLE Notifier", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.priberio.btnotifier",
                share.getStringExtra(Intent.EXTRA_TEXT));

        click(setting.findViewById(R.id.tv_more_app));
        // More apps opens a market search link directly, with no chooser.
        assertEquals(Uri.parse("market://search?q=pub:Sample Publisher"), nextStarted().getData());

        click(setting.findViewById(R.id.tv_support));
        // Support mail goes through a chooser, with a mailto link carrying the recipient and
        // subject as query parameters.
        Uri mail = chosen().getData();
        assertEquals("mailto", mail.getScheme());
        assertTrue(mail.toString().contains("to=support@mail.example"));
        assertTrue(mail.toString().contains("SUBJECT=BLE Notifier"));

        // no store app answers the market link: the web page opens instead
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.priberio.btnotifier");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a handler only for the web store page, so the market link resolves to nothing.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checking on, starting an intent that nothing handles throws, which pushes
        // rate onto its fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(setting.findViewById(R.id.tv_rate));
        assertEquals(web, nextStarted().getData());
    }

    @Test
    public void policyBannerShowsAnAdOnlyWhenUnpaid() {
        tapTab(2);
        click(shown().getView().findViewById(R.id.tv_policy));
        PolicyAct policy = Robolectric.buildActivity(PolicyAct.class, nextStarted()).setup().get();
        // While unpaid, the policy screen fills fr_ads with exactly one ad view.
        assertEquals(1, ((FrameLayout) policy.findViewById(R.id.fr_ads)).getChildCount());

        // The flag set between the two launches decides the second one. With it set, fr_ads stays
        // empty.
        BillingUtils.setPayed(activity, true);
        click(shown().getView().findViewById(R.id.tv_policy));
        policy = Robolectric.buildActivity(PolicyAct.class, nextStarted()).setup().get();
        assertEquals(0, ((FrameLayout) policy.findViewById(R.id.fr_ads)).getChildCount());
    }
}
