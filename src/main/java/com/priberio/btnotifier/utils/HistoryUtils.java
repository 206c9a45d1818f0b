/*
 * Keeps a history of Bluetooth devices as one Gson JSON array under a single key in the private
 * preferences file "HISTORY_LIST". Every change reads the whole list with getHistoryList, edits it
 * in memory and writes the whole list back with saveHistoryList. Devices are matched by address
 * and new ones go to the front. All methods use the Context stored by the latest getInstance call.
 */
package com.priberio.btnotifier.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priberio.btnotifier.entity.BluetoothDevices;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HistoryUtils {
    private static final String HISTORY_LIST = "HISTORY_LIST";
    private static final String HISTORY_KEY = "HISTORY_KEY";
    private static Context context;
    private static HistoryUtils instance;

    private HistoryUtils() {
    }

    public static HistoryUtils getInstance(Context c) {
        if (instance == null) {
            instance = new HistoryUtils();
        }
        // The context is replaced on every call, so the shared instance uses whatever context was
        // passed last.
        context = c;
        return instance;
    }

    public void saveHistoryDevice(BluetoothDevices devices) {
        List<BluetoothDevices> list = getHistoryList();
        int index = findDevicePosition(devices, list);
        // A new address gets its first and last time set to now and is inserted at index 0, so the
        // newest device comes first. A known address only has its stored entry's last time
        // updated, and the other fields of the passed object are ignored.
        if (index == -1) {// chưa tồn tại trong lịch sử
            devices.setFirstTime(System.currentTimeMillis());
            devices.setLastTime(System.currentTimeMillis());
            list.add(0, devices);
        } else {
            BluetoothDevices current = list.get(index);
            current.setLastTime(System.currentTimeMillis());
        }
        saveHistoryList(list);
    }

    private void saveHistoryList(List<BluetoothDevices> list) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(HISTORY_LIST, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(HISTORY_KEY, new Gson().toJson(list));
        editor.apply();
    }

    private int findDevicePosition(BluetoothDevices devices, List<BluetoothDevices> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAddress().equals(devices.getAddress()))
                return i;
        }
        return -1;
    }

    public List<BluetoothDevices> getHistoryList() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(HISTORY_LIST, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(HISTORY_KEY, "");
        // The empty string is the default when nothing has been saved yet, and it yields an empty
        // mutable list.
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        // The TypeToken carries the generic element type, so Gson builds BluetoothDevices objects
        // rather than untyped maps.
        Type listType = new TypeToken<List<BluetoothDevices>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    public void deleteDivice(BluetoothDevices devices) {
        List<BluetoothDevices> list = getHistoryList();
        for (BluetoothDevices d : list) {
            if (devices.getAddress().equals(d.getAddress())) {
                list.remove(d);
                // Leaving right after the removal means only the first matching address is
                // removed. It also stops the for-each from continuing over a list that was just
                // changed, which could throw ConcurrentModificationException.
                break;
            }
        }
        saveHistoryList(list);
    }
}
