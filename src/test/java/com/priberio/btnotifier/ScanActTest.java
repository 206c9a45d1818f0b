/*
 * Each test opens the scanner as a user would: it clicks bt_scaner on a fresh MainAct and builds
 * ScanAct from the intent that click started, with fine location already granted. Devices arrive
 * as ACTION_FOUND broadcasts. Looper time is advanced with idleFor, which drives discovery rounds,
 * detail updates and fragment animations. Screens are reached by fragment tag and read back as
 * text, drawable levels and resource ids.
 */
package com.priberio.btnotifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.priberio.btnotifier.entity.BluetoothDevices;
import com.priberio.btnotifier.utils.BillingUtils;
import com.priberio.btnotifier.utils.HistoryUtils;
import com.priberio.btnotifier.view.activity.MainAct;
import com.priberio.btnotifier.view.activity.ScanAct;
import com.priberio.btnotifier.view.dialog.BillingDialog;
import com.priberio.btnotifier.view.fragment.ScanerFrag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.List;

/** The scanner, opened from the Devices tab: its list, rounds, detail, paywall, radar and native ad slot. */
@RunWith(RobolectricTestRunner.class)
public class ScanActTest {
    /**
     * Fixed addresses let a test report the same device twice and have it matched by address.
     */
    private static final String PHONE = "00:11:22:33:44:01";
    private static final String LAPTOP = "00:11:22:33:44:02";
    private static final String WATCH = "00:11:22:33:44:03";
    private Context context;
    private BluetoothAdapter adapter;
    private ActivityController<ScanAct> controller;
    private ScanAct activity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        adapter = BluetoothAdapter.getDefaultAdapter();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        click(main.findViewById(R.id.bt_scaner));
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanAct.class.getName(), scan.getComponent().getClassName());
        // Keeps the controller so tests can pause, stop, restart or recreate the activity later.
        controller = Robolectric.buildActivity(ScanAct.class, scan).setup();
        activity = controller.get();
    }

    private static void click(View view) {
        assertTrue(view.performClick());
        idle(0);
    }

    private static void idle(long millis) {
        // idleFor moves the looper clock forward and runs every task due in that span.
        // idle(10_000) lets a ten-second round finish, while idle(0) runs only what is already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int level(View parent, int id) {
        return ((ImageView) parent.findViewById(id)).getDrawable().getLevel();
    }

    /** An ACTION_FOUND broadcast, as the system sends for each device discovery finds. */
    private void found(String name, String address, int rssi, int majorClass) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // BluetoothClass has no public constructor, so it is built by reflection from the major
        // class. The RSSI goes in as a short, the type EXTRA_RSSI uses.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, majorClass)));
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_CLASS, device.getBluetoothClass())
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) rssi));
        // The receiver runs on the main looper, so the list reflects the report only after idling.
        idle(0);
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private View scanner() {
        // HOMG_TAG is the tag the scanner fragment is added under.
        return fragment("HOMG_TAG").getView();
    }

    private View row(int position) {
        RecyclerView list = scanner().findViewById(R.id.rc_devices);
        return list.getChildAt(position);
    }

    private View detail() {
        Fragment detail = fragment("DETAIL_TAG");
        // A fragment still found by tag but no longer added counts as closed.
        return detail == null || !detail.isAdded() ? null : detail.getView();
    }

    @Test
    public void scanButtonOpensTheScannerAndStartsDiscovery() {
        assertTrue(fragment("HOMG_TAG") instanceof ScanerFrag);
        assertTrue(scanner().isShown());
        assertTrue(adapter.isDiscovering());

        controller.pause().stop().destroy(); // left while discovering: no round ends and no scan follows
        idle(20_000);
        // Twenty seconds spans a round end and the restart delay, yet discovery stays off after
        // destroy.
        assertFalse(adapter.isDiscovering());
    }

    @Test
    public void foundDevicesAreListedOneRowPerAddress() {
        found("Phone", PHONE, -75, BluetoothClass.Device.Major.PHONE);
        found(null, LAPTOP, -89, BluetoothClass.Device.Major.COMPUTER);
        found("Phone", PHONE, -69, BluetoothClass.Device.Major.PHONE);

        // The second PHONE report updates its row instead of adding one, so two devices remain.
        assertEquals("2 Devices", text(scanner(), R.id.tv_num_device));
        RecyclerView list = scanner().findViewById(R.id.rc_devices);
        assertEquals(2, list.getChildCount());
        assertEquals("Phone", text(row(0), R.id.tv_device));
        // The row reflects the later -69 report (1.0 m, level 4), not the earlier -75 one.
        assertEquals("1.0 m", text(row(0), R.id.tv_distance));
        assertEquals(4, level(row(0), R.id.iv_cell));
        assertEquals(R.drawable.ic_phone,
                shadowOf(((ImageView) row(0).findViewById(R.id.iv_devices)).getDrawable()).getCreatedFromResId());
        assertEquals("Now", text(row(0), R.id.tv_time));
        // A null name shows as Unknown, and -89 maps to 10.0 m and level 3.
        assertEquals("Unknown", text(row(1), R.id.tv_device));
        assertEquals("10.0 m", text(row(1), R.id.tv_distance));
        assertEquals(3, level(row(1), R.id.iv_cell));
        assertEquals(R.drawable.ic_computer,
                shadowOf(((ImageView) row(1).findViewById(R.id.iv_devices)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void roundEndTakesMissedDevicesOfflineAndScansAgain() {
        found("Phone", PHONE, -69, BluetoothClass.Device.Major.PHONE);
        // Ten seconds ends the round, and Phone still reads Now because it was seen in that round.
        idle(10_000);
        assertFalse(adapter.isDiscovering());
        assertEquals("Now", text(row(0), R.id.tv_time));
        idle(5_000);
        // Discovery starts again within five seconds of the round ending.
        assertTrue(adapter.isDiscovering());

        found("Watch", WATCH, -69, BluetoothClass.Device.Major.WEARABLE);
        // Phone was not reported in the second round, so at its end the row must read "> 35m" with
        // an elapsed-seconds label, the offline dot and level 0. Watch, reported in that round,
        // reads Now.
        idle(10_000);
        assertEquals("> 35m", text(row(0), R.id.tv_distance));
        assertTrue(text(row(0), R.id.tv_time).matches("\\d+ seconds ago"));
        assertEquals(R.drawable.ic_dot_offline, shadowOf(
                ((TextView) row(0).findViewById(R.id.tv_time)).getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(0, level(row(0), R.id.iv_cell));
        assertEquals("Now", text(row(1), R.id.tv_time));

        controller.pause().stop().destroy(); // left before the next round: no scan follows
        idle(10_000);
        assertFalse(adapter.isDiscovering());
    }

    @Test
    public void rowOpensTheDetailThatFollowsTheDeviceAndSavesItWithThePlace() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.0);
        here.setLongitude(105.8);
        // Stubs the last GPS fix so the detail saves these coordinates with the history entry.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        found("Phone", PHONE, -69, BluetoothClass.Device.Major.PHONE);

        click(row(0));
        assertEquals("Phone", text(detail(), R.id.tv_device));
        assertEquals("1.0 m", text(detail(), R.id.tv_distance));
        assertEquals("96%", text(detail(), R.id.tv_percent));
        assertEquals(4, level(detail(), R.id.iv_cell));
        // With the detail open, the scanner's fr_ads holds one ad view.
        assertEquals(1, ((ViewGroup) scanner().findViewById(R.id.fr_ads)).getChildCount());
        List<BluetoothDevices> history = HistoryUtils.getInstance(context).getHistoryList();
        assertEquals(PHONE, history.get(0).getAddress());
        assertEquals(21.0, history.get(0).getLatitude(), 0);
        assertEquals(105.8, history.get(0).getLongitude(), 0);

        found("Phone", PHONE, -89, BluetoothClass.Device.Major.PHONE);
        // The open detail follows a new report for its address at once, without waiting for a
        // round end.
        assertEquals("10.0 m", text(detail(), R.id.tv_distance));
        idle(25_000); // a round that reported it, then one that did not
        assertEquals("0%", text(detail(), R.id.tv_percent));

        click(detail().findViewById(R.id.bt_back));
        // 300 ms of looper time covers the detail's delayed removal.
        idle(300);
        assertNull(detail());
        assertTrue(scanner().isShown());
    }

    @Test
    public void detailIsPaidAfterTheFirst() {
        found("Phone", PHONE, -69, BluetoothClass.Device.Major.PHONE);
        // The first detail opened is free, and back closes it.
        click(row(0));
        activity.onBackPressed();
        idle(300);
        assertNull(detail());

        click(row(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The second open is refused: BillingDialog shows instead of the detail.
        assertTrue(dialog instanceof BillingDialog);
        assertNull(detail());
        click(dialog.findViewById(R.id.bt_buy));
        // Pressing buy leaves the dialog open and the paid flag false, since no purchase completes
        // here.
        assertTrue(dialog.isShowing());
        assertFalse(BillingUtils.isPayed(activity));

        dialog.dismiss();
        BillingUtils.setPayed(activity, true);
        click(row(0));
        assertEquals("Phone", text(detail(), R.id.tv_device));
    }

    @Test
    public void detectorDrawsDevicesByDistanceAndOpensTheirDetail() {
        found("Near", PHONE, -69, BluetoothClass.Device.Major.PHONE);
        found("Middle", LAPTOP, -92, BluetoothClass.Device.Major.COMPUTER);
        found("Far", WATCH, -97, BluetoothClass.Device.Major.WEARABLE);

        click(scanner().findViewById(R.id.iv_detector));
        // Two seconds lets each bubble finish its 500 ms move.
        idle(2_000);
        ViewGroup radar = fragment("DETECTOR_TAG").getView().findViewById(R.id.fr_content);
        assertEquals(3, radar.getChildCount());
        // The radar height, display height minus 150 pixels, is cut into three bands. band 2 is
        // the top third and band 0 the bottom, so Near must sit lowest and Far highest. RSSI -92
        // and -97 read 14.1 m and 25.1 m.
        int third = (context.getResources().getDisplayMetrics().heightPixels - 150) / 3;
        String[] names = {"Near", "Middle", "Far"};
        String[] distances = {"1.0 m", "14.1 m", "25.1 m"};
        for (int i = 0; i < 3; i++) {
            View bubble = radar.getChildAt(i);
            assertEquals(names[i], text(bubble, R.id.tv_device));
            assertEquals(distances[i], text(bubble, R.id.tv_distance));
            int band = 2 - (int) bubble.getY() / third;
            assertEquals(names[i], i, band);
        }
        controller.pause().stop().restart().resume(); // away and back: the next round draws no second bubbles
        idle(15_000);
        assertEquals(3, radar.getChildCount());

        View near = radar.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // The down and up events go to the decor view, so the bubble is tapped through normal
        // touch dispatch rather than performClick.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, near.getX(), near.getY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, near.getX(), near.getY(), 0));
        idle(0);
        assertEquals("Near", text(detail(), R.id.tv_device));

        // The first back closes the detail and the second closes the radar.
        activity.onBackPressed();
        idle(300);
        activity.onBackPressed();
        idle(300);
        assertNull(fragment("DETECTOR_TAG"));
        assertTrue(scanner().isShown());

        click(scanner().findViewById(R.id.iv_detector));
        activity = controller.recreate().get(); // rotated on the radar: the scanner starts again
        idle(0);
        assertTrue(scanner().isShown());
        // After recreation the scanner shows again and discovery is running.
        assertTrue(adapter.isDiscovering());
    }
}
