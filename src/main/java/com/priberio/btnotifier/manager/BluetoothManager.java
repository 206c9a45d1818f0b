/*
 * Runs Bluetooth discovery and keeps found devices in a list keyed by address. The constructor
 * registers a receiver on the given context. Each ACTION_FOUND broadcast becomes a
 * BluetoothDevices entry that replaces or joins the list and is passed to the callback's
 * updateList. scanAllDevices starts discovery, or defers it via discoveryPending until STATE_ON
 * arrives, and posts a timer that stops the scan and calls onScanDone. unRegister takes the
 * construction context.
 */
package com.priberio.btnotifier.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.priberio.btnotifier.entity.BluetoothDevices;
import com.priberio.btnotifier.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BluetoothManager {
    private BluetoothAdapter mBlueAdapter;
    private ICallback mCallback;
    /**
     * Live list handed out by getBluetoothDevices; entries persist across scans until clearList.
     */
    private List<BluetoothDevices> devicesList;
    private Handler handler;
    /**
     * True while a scan waits for the adapter to turn on. Cleared when the receiver starts
     * discovery or when the scan is stopped.
     */
    private boolean discoveryPending;
    /**
     * Length of one scan in milliseconds before the posted timer ends it.
     */
    private static final long DELAY_SCANNER = 10 * 1000;


    public BluetoothManager(Context context) {
        init(context);
    }

    private void init(Context context) {
        mBlueAdapter = BluetoothAdapter.getDefaultAdapter();
        devicesList = new ArrayList<>();
        handler = new Handler();
        register(context);
    }


    public interface ICallback {
        void updateList(BluetoothDevices devices);

        void onScanDone();
    }

    public void setmCallback(ICallback mCallback) {
        this.mCallback = mCallback;
    }

    public void turnOnBluetooth() {
        if (mBlueAdapter == null) return;
        if (!mBlueAdapter.isEnabled()) {
            mBlueAdapter.enable();
        }
    }

    public void turnOffBluetooth() {
        if (mBlueAdapter.isEnabled()) {
            mBlueAdapter.disable();
        }
    }

    private final BroadcastReceiver receiverDevices = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The adapter turned on after scanAllDevices asked for it: discovery starts now.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action) && discoveryPending
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                discoveryPending = false;
                mBlueAdapter.startDiscovery();
            }
            // One ACTION_FOUND broadcast arrives per device found.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (bluetoothDevice == null) {
                    return;
                }
                int majorClass = bluetoothDevice.getBluetoothClass().getMajorDeviceClass();
                // A missing RSSI extra reads as 0, which getDistances treats as out of range.
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0);

                BluetoothDevices devices = new BluetoothDevices(
                        bluetoothDevice.getName(),
                        bluetoothDevice.getAddress(),
                        rssi,
                        majorClass);
                devices.setOnline(true);
                // Matching by address keeps one entry per device. A repeat sighting replaces the
                // old entry with the fresh RSSI and still notifies the callback.
                int position = findDevices(devices);
                if (position != -1) {
                    devicesList.set(position, devices);
                } else {
                    devicesList.add(devices);
                    CommonUtils.logCat(bluetoothDevice.getName() + " ---" + bluetoothDevice.getAddress() + "--" + majorClass);
                }
                if (mCallback != null) {
                    mCallback.updateList(devices);
                }

            }
        }
    };

    public boolean isTurnOnBluetooth() {
        if (mBlueAdapter == null) return false;
        if (!mBlueAdapter.isEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * Turns the adapter on if needed, then starts discovery. Turning on is asynchronous, so when
     * discovery cannot start yet it starts once the adapter reports STATE_ON. The Handler binds to
     * the Looper of the thread that built this manager, so build it on a thread that has one. A
     * callback must be set before the delay ends. Each call posts its own timer and its own
     * onScanDone; stopScanDevices removes the ones still pending.
     */
    @SuppressLint("MissingPermission")
    public void scanAllDevices() {
        if (mBlueAdapter == null) return;
        if (!isTurnOnBluetooth()) {
            turnOnBluetooth();
        }
        discoveryPending = !mBlueAdapter.startDiscovery();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopScanDevices();
                mCallback.onScanDone();
            }
        }, DELAY_SCANNER);
    }

    private void register(Context context) {
        try {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            // State changes must be received for the deferred start in scanAllDevices to run.
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(receiverDevices, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int findDevices(BluetoothDevices devices) {
        for (int i = 0; i < devicesList.size(); i++) {
            if (devicesList.get(i).getAddress().equals(devices.getAddress())) {
                return i;
            }
        }
        return -1;
    }

    @SuppressLint("MissingPermission")
    public void stopScanDevices() {
        if (mBlueAdapter == null) return;
        mBlueAdapter.cancelDiscovery();
        discoveryPending = false;
        // Removing every pending message cancels all scan timers, so a manual stop fires no
        // onScanDone. The timer itself calls this method first and onScanDone afterwards, which is
        // why its own callback still runs.
        handler.removeCallbacksAndMessages(null);
    }

    public List<BluetoothDevices> getBluetoothDevices() {
        return devicesList;
    }

    public void clearList() {
        devicesList.clear();
    }

    public void unRegister(Context context) {
        try {
            // unregisterReceiver throws when the receiver is not registered on this context; the
            // exception is only printed.
            context.unregisterReceiver(receiverDevices);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
