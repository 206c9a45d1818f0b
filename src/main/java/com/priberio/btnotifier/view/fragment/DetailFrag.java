package com.priberio.btnotifier.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priberio.btnotifier.R;
import com.priberio.btnotifier.base.BaseFragment;
import com.priberio.btnotifier.entity.BluetoothDevices;
import com.priberio.btnotifier.utils.CommonUtils;
import com.priberio.btnotifier.utils.HistoryUtils;
import com.priberio.btnotifier.utils.PermissionUtils;

/**
 * Detail of one device. It follows the device while the scan reports it again and when a round
 * ends. initDevice may run before the view exists; the device then shows once the view is made.
 */
public class DetailFrag extends BaseFragment {
    @BindView(R.id.iv_devices)
    ImageView ivDevices;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.iv_cell)
    ImageView ivCell;
    private View view;
    private Context context;
    private BluetoothDevices device;
    private ICallback callback;

    public interface ICallback {
        void onBack();
    }

    public DetailFrag(Context context) {
        this.context = context;
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_detail, container, false);
        ButterKnife.bind(this, view);
        showDevice();
        return view;
    }

    /**
     * Shows the device and saves it to the history with the place where the phone is now.
     */
    public void initDevice(BluetoothDevices device) {
        this.device = device;
        setLastKnownLocation(device);
        HistoryUtils.getInstance(context).saveHistoryDevice(device);
        showDevice();
    }

    /**
     * The manager hands on a new object on each report, so the shown device is matched by address.
     */
    public void updateDevice(BluetoothDevices device) {
        if (this.device != null && this.device.getAddress().equals(device.getAddress())) {
            this.device = device;
            showDevice();
        }
    }

    public void scanDone() {
        showDevice();
    }

    public void hideView() {
        CommonUtils.loadAnimation(context, view, R.anim.anim_hide_home);
    }

    private void showDevice() {
        if (view == null || device == null) return;
        tvDevice.setText(device.getName());
        ivDevices.setImageResource(device.getImage());
        tvDistance.setText(String.format("%.1f m", device.getDistances()));
        tvPercent.setText(device.getPercent() + "%");
        ivCell.getDrawable().setLevel(device.getLevel());
    }

    /**
     * GPS first, else network. Without the location permission the device keeps no place.
     */
    @SuppressLint("MissingPermission")
    private void setLastKnownLocation(BluetoothDevices device) {
        if (!PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) return;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            device.setLatitude(location.getLatitude());
            device.setLongitude(location.getLongitude());
        }
    }

    @OnClick(R.id.bt_back)
    public void onViewClicked() {
        callback.onBack();
    }
}
