/*
 * Shows each Bluetooth device held by the BluetoothManager as a small tinted tile in a full-screen
 * frame and reports a tap on a tile through the DevicesAdapter callback. scanDone merges the
 * manager's devices into detectorList by address. updateUI then starts a handler loop that draws
 * one Detector every 100 ms until it passes the end of the list. drawView inflates a tile only
 * once per Detector, and each later pass only refreshes its texts and picks a new target in a
 * height band chosen by distance. onStop drops every tile and cancels the loop, so the next pass
 * builds the tiles again.
 */
package com.priberio.btnotifier.view.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberio.btnotifier.R;
import com.priberio.btnotifier.entity.BluetoothDevices;
import com.priberio.btnotifier.entity.Detector;
import com.priberio.btnotifier.manager.BluetoothManager;
import com.priberio.btnotifier.view.adapter.DevicesAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DetectorFrag extends Fragment {
    @BindView(R.id.fr_content)
    FrameLayout frContent;
    private View v;
    private BluetoothManager manager;
    private int widthScreen;
    private int heightScreen;
    /**
     * Tile width and height in pixels. It is also the hit range for taps and the margin taken off
     * the screen size, so a tile placed at the largest random coordinate still fits.
     */
    private static final int ITEM_SIZE = 150;
    private int dX;
    private int dY;
    /**
     * Position in detectorList of the next Detector that rnLoadDetector draws; it returns to 0
     * once the walk runs past the end.
     */
    private int index;
    private DevicesAdapter.ICallback callback;
    private Handler handler;
    /**
     * Static, so every instance of this fragment sees one list; the constructor that takes a
     * manager replaces it with a new empty list.
     */
    private static List<Detector> detectorList;
    /**
     * Twelve fixed tints; drawView picks one at random for each newly inflated tile, so a tile
     * keeps its color until its view is cleared.
     */
    private static final int[] ARR_COLOR = {Color.parseColor("#6F5BAC"), Color.parseColor("#F6227C"),
            Color.parseColor("#CACC7B"), Color.parseColor("#601687"),
            Color.parseColor("#967740"), Color.parseColor("#920944"),
            Color.parseColor("#1A75E9"), Color.parseColor("#2C599C"),
            Color.parseColor("#6A8638"), Color.parseColor("#BB85B6"),
            Color.parseColor("#72E6AD"), Color.parseColor("#471519")};

    /**
     * new Handler() binds to the looper of the thread running this constructor, and every draw
     * pass is posted there.
     */
    public DetectorFrag(BluetoothManager manager) {
        this.manager = manager;
        detectorList = new ArrayList<>();
        handler = new Handler();
    }

    public DetectorFrag() {
    }

    public void setCallback(DevicesAdapter.ICallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frg_detector, container, false);
        initView();
        return v;
    }

    private void initView() {
        ButterKnife.bind(this, v);
        // The random range starts at 0 and ends below this value; on a 1080 px wide screen, x
        // falls in 0..929, leaving room for a full 150 px tile.
        widthScreen = getResources().getDisplayMetrics().widthPixels - ITEM_SIZE;
        heightScreen = getResources().getDisplayMetrics().heightPixels - ITEM_SIZE;
        // This merges the current devices and schedules the first draw pass before the touch
        // listener exists.
        loadDetector();
        frContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // Only ACTION_UP is handled, so a tap is judged where the finger lifts, in raw
                    // screen coordinates.
                    case MotionEvent.ACTION_UP:
                        dY = (int) motionEvent.getRawY();
                        dX = (int) motionEvent.getRawX();
                        Detector detector = findDeviceAtPosition(dX, dY);
                        if (detector != null) {
                            callback.onClickItem(detector.getDevice());
                        }
                }
                return false;
            }
        });
    }

    /**
     * Returns the first Detector in list order whose target lies within ITEM_SIZE on both axes, a
     * 300 px square around the target. For example, a target at (400, 900) matches a tap at (520,
     * 780), because both gaps are 120. Returns null when nothing matches.
     */
    private Detector findDeviceAtPosition(float x, float y) {
        for (Detector d : detectorList) {
            if (Math.abs(x - d.getToX()) <= ITEM_SIZE && Math.abs(y - d.getToY()) <= ITEM_SIZE) {
                return d;
            }
        }
        return null;
    }

    public void loadDetector() {
        scanDone();
    }

    /**
     * A device whose address is already known replaces the old device object in place, so its
     * tile, color and list slot stay the same. A new address appends a Detector. Detectors whose
     * device has left the manager's list are kept.
     */
    public void scanDone() {
        for (int i = 0; i < manager.getBluetoothDevices().size(); i++) {
            BluetoothDevices d = manager.getBluetoothDevices().get(i);
            int id = findDevice(d);
            if (id != -1) {
                detectorList.get(id).setDevice(d);
            } else {
                detectorList.add(new Detector(d));
            }
        }
        updateUI();
    }

    /**
     * The pass starts 100 ms later and walks from the current index.
     */
    public void updateUI() {
        handler.postDelayed(rnLoadDetector, 100);
    }

    /**
     * Draws detectorList.get(index) and posts itself again after 100 ms. When index reaches the
     * list size, get throws, the catch sets index to 0 and the chain ends without posting again.
     * With three detectors, tiles are drawn at 100, 200 and 300 ms and the chain stops at 400 ms.
     * Any exception from drawView ends the chain the same way.
     */
    private Runnable rnLoadDetector = new Runnable() {
        @Override
        public void run() {
            try {
                drawView(detectorList.get(index));
                index++;
                handler.postDelayed(this, 100);
            } catch (Exception e) {
                index = 0;
            }
        }
    };

    private void drawView(Detector f) {
        // A null view means this Detector has no tile yet, either because it is new or because
        // onStop cleared it.
        if (null == f.getView()) {
            View child = View.inflate(getContext(), R.layout.item_detector, null);
            child.setBackgroundTintList(ColorStateList.valueOf(ARR_COLOR[new Random().nextInt(ARR_COLOR.length)]));
            child.setLayoutParams(new FrameLayout.LayoutParams(ITEM_SIZE, ITEM_SIZE));
            f.setView(child);
            frContent.addView(f.getView());
        }
        TextView tvDevice = f.getView().findViewById(R.id.tv_device);
        TextView tvDistance = f.getView().findViewById(R.id.tv_distance);
        tvDevice.setText(f.getDevice().getName());
        // One decimal in the default locale, so 3.46 shows as "3.5 m" and the separator follows
        // the device language.
        tvDistance.setText(String.format("%.1f m", f.getDevice().getDistances()));
        setNewPosition(f);
        f.move();
    }

    /**
     * Distance picks a third of the usable height: under 10 goes to the bottom third, 10 up to 20
     * to the middle, and 20 or more to the top. With heightScreen 1770, a distance of 5 gives y in
     * 1180..1769, 15 gives 590..1179, and 25 gives 0..589. nextInt needs a positive bound, so
     * widthScreen and heightScreen / 3 must be above zero.
     */
    private void setNewPosition(Detector f) {
        if (f.getDevice().getDistances() < 10) {
            f.setToX(new Random().nextInt(widthScreen));
            f.setToY((heightScreen * 2 / 3) + new Random().nextInt(heightScreen / 3));
        } else if (f.getDevice().getDistances() < 20) {
            f.setToX(new Random().nextInt(widthScreen));
            f.setToY(heightScreen / 3 + new Random().nextInt(heightScreen / 3));
        } else {
            f.setToX(new Random().nextInt(widthScreen));
            f.setToY(new Random().nextInt(heightScreen / 3));
        }
    }

    private boolean isSamePosition(Detector detector) {
        for (Detector f : detectorList) {
            if (Math.abs(f.getToX() - detector.getToX()) <= ITEM_SIZE && Math.abs(f.getToY() - detector.getToY()) <= ITEM_SIZE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear search comparing addresses with equals, so the match is exact and case-sensitive;
     * returns -1 when no Detector has the address.
     */
    private int findDevice(BluetoothDevices d) {
        for (int i = 0; i < detectorList.size(); i++) {
            if (d.getAddress().equals(detectorList.get(i).getDevice().getAddress())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the views makes the next drawing pass inflate new views into the layout that is
        // current at that time. The old views leave the frame, so none stays behind as a stale copy.
        for (Detector f : detectorList) {
            f.setView(null);
        }
        frContent.removeAllViews();
        // index is not reset here, so the next pass resumes from the position where this one
        // stopped.
        handler.removeCallbacks(rnLoadDetector);
    }
}
