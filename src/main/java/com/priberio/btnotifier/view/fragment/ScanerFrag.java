/*
 * Scanning screen that shows animated dots, a device count, the manager's devices in a sliding
 * panel below the header, a native ad slot and a detector icon. setManager must run before the
 * view is created, so the list has an adapter. updateList records each device found during the
 * current scan. scanDone marks devices that were online but not seen in this scan as offline,
 * clears the record, and 5 s later asks the callback for another scan. The dot animation and that
 * delayed request share handlerLoadingDot, so onDestroy cancels both.
 */
package com.priberio.btnotifier.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.priberio.btnotifier.R;
import com.priberio.btnotifier.base.BaseFragment;
import com.priberio.btnotifier.entity.BluetoothDevices;
import com.priberio.btnotifier.manager.AdmodManager;
import com.priberio.btnotifier.manager.BluetoothManager;
import com.priberio.btnotifier.utils.CommonUtils;
import com.priberio.btnotifier.view.adapter.DevicesAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScanerFrag extends BaseFragment {
    @BindView(R.id.tv_scanning)
    TextView tvScanning;
    @BindView(R.id.tv_num_device)
    TextView tvNumDevice;
    @BindView(R.id.tv_scanning_dot)
    TextView tvScanningDot;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.rc_devices)
    RecyclerView rcDevices;

    /**
     * Created in loadingDot on the thread that builds the view; it carries the dot animation and
     * the delayed continueScan request.
     */
    private Handler handlerLoadingDot;
    /**
     * Dot step from 0 to 3, cycled by excuteLoadingDot.
     */
    private int dotCount = 0;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    private int heightPanel;
    private View view;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context context;
    @BindView(R.id.iv_detector)
    ImageView ivDetector;
    private DevicesAdapter adapter;
    private BluetoothManager manager;
    /**
     * Addresses seen in the current scan only; scanDone compares against it, then empties it.
     */
    private List<BluetoothDevices> bluetoothDevices;
    private ICallback callback;
    @BindView(R.id.fr_ads)
    FrameLayout frAds;

    /**
     * Builds the adapter over the manager's device list with the constructor's context, so this
     * works before the fragment is attached. The callback here is the adapter's item callback,
     * separate from this fragment's ICallback.
     */
    public void setManager(BluetoothManager manager, DevicesAdapter.ICallback callback) {
        this.manager = manager;
        adapter = new DevicesAdapter(context, manager.getBluetoothDevices());
        adapter.setCallback(callback);
    }

    /**
     * onDetector fires when the detector icon is tapped; continueScan fires 5 s after scanDone.
     */
    public interface ICallback {
        void onDetector();
        void continueScan();
    }

    public ScanerFrag(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_scaner, container, false);
        initView(view);
        return view;
    }

    private void initView(View v) {
        ButterKnife.bind(this, v);
        tvTitle.setText(getString(R.string.txt_scaner));
        // Screen height minus the header's layout height; for example, 1920 with a 168 px header
        // gives 1752. This needs an exact header height in the layout, because MATCH_PARENT and
        // WRAP_CONTENT are stored as negative constants.
        heightPanel = getResources().getDisplayMetrics().heightPixels - rlHeader.getLayoutParams().height;
        bluetoothDevices = new ArrayList<>();
        // The dot animation starts on its own 100 ms loop before the panel is set up.
        excuteScanning();
        initSlidePanel();
        rcDevices.setLayoutManager(new LinearLayoutManager(context));
        rcDevices.setAdapter(adapter);
    }

    /**
     * Fills frAds through AdmodManager, so it needs the bound view and must run after
     * onCreateView.
     */
    public void loadNative(){
        AdmodManager.loadNative(getContext(), frAds);
    }

    /**
     * Cycles "", ".", "..", "..." through dotCount 0..3, one step every 100 ms. It reschedules
     * itself, so it runs until onDestroy removes the callbacks.
     */
    private void excuteLoadingDot() {
        if (dotCount == 0) {
            tvScanningDot.setText(".");
            dotCount++;
        } else if (dotCount == 1) {
            tvScanningDot.setText("..");
            dotCount++;
        } else if (dotCount == 2) {
            tvScanningDot.setText("...");
            dotCount++;
        } else if (dotCount == 3) {
            tvScanningDot.setText("");
            dotCount = 0;
        }
        handlerLoadingDot.postDelayed(rdLoadingDot, 100);
    }

    private void initSlidePanel() {
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        slidingLayout.setAlpha(1f);
        // The panel's collapsed height covers the screen below the header, so the device list is
        // visible without dragging.
        slidingLayout.setPanelHeight(heightPanel);
    }

    private void excuteScanning() {
        loadingDot();
    }

    private void loadingDot() {
        handlerLoadingDot = new Handler();
        // Only the first dot step is scheduled here; each later step is scheduled by the one
        // before it.
        handlerLoadingDot.postDelayed(rdLoadingDot, 100);
    }

    private Runnable rdLoadingDot = new Runnable() {
        @Override
        public void run() {
            excuteLoadingDot();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and runnable, covering both the dot loop and
        // any waiting continueScan.
        handlerLoadingDot.removeCallbacksAndMessages(null);
    }

    /**
     * The count text and the adapter both use the manager's full list, while the local record only
     * tracks this scan.
     */
    public void updateList(BluetoothDevices device) {
        bluetoothDevices.add(device);
        tvNumDevice.setText(manager.getBluetoothDevices().size() + " Devices");
        adapter.updateList(manager.getBluetoothDevices());
    }

    public void hideView() {
        CommonUtils.loadAnimation(context, view, R.anim.anim_hide_home);
    }

    public void showView() {
        CommonUtils.loadAnimation(context, view, R.anim.anim_show_home);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * For each manager device that is online but missing from this scan's record, it sets offline,
     * stamps timeOff with the current time, and sets RSSI to 0. Devices already offline, and
     * devices found in this scan, are left unchanged.
     */
    public void scanDone() {
        for (int i = 0; i < manager.getBluetoothDevices().size(); i++) {
            BluetoothDevices d = manager.getBluetoothDevices().get(i);
            if (!isFound(d) && d.isOnline()) {
                d.setOnline(false);
                d.setTimeOff(System.currentTimeMillis());
                d.setRssi(0);
            }
        }
        adapter.updateList(manager.getBluetoothDevices());
        // Clearing after the offline check starts an empty record for the next scan.
        bluetoothDevices.clear();
        // The next scan is requested 5 s later, unless onDestroy runs first. The callback must be
        // set by then.
        handlerLoadingDot.postDelayed(new Runnable() {
            @Override
            public void run() {
                // callback must be set before this runs, 5 s after scanDone.
                callback.continueScan();
            }
        },5000);
    }

    @OnClick(R.id.iv_detector)
    public void onViewClicked() {
        callback.onDetector();
    }

    /**
     * Matches by exact address with equals against this scan's record.
     */
    private boolean isFound(BluetoothDevices d) {
        for (BluetoothDevices device : bluetoothDevices) {
            if (device.getAddress().equals(d.getAddress())) {
                return true;
            }
        }
        return false;
    }
}
