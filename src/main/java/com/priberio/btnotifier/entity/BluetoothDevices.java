/*
 * Holds one discovered Bluetooth device: name, address, RSSI, device class, online flag,
 * timestamps and coordinates. getDistances turns RSSI into an estimated distance, and getPercent
 * and getLevel both derive from that distance against the DISTANCE_MAX ceiling of 30. A change to
 * the formula or the ceiling therefore shifts both. getImage picks an icon resource from the
 * stored class.
 */
package com.priberio.btnotifier.entity;

import android.bluetooth.BluetoothClass;

import com.priberio.btnotifier.R;

public class BluetoothDevices {
    private String name;
    private String address;
    private int rssi;
    private int type;
    private boolean isOnline = true;
    private long firstTime, lastTime;
    private long timeOff;
    private double longitude;
    private double Latitude;
    /**
     * Distances above this count as out of range: 0 percent and LEVEL_0.
     */
    private static final double DISTANCE_MAX = 30.0;
    /**
     * RSSI that the distance formula maps to exactly 1, since 10^0 = 1.
     */
    private  static final int MEASURE_POWER = -69;
    public static final int LEVEL_4 = 4;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_0 = 0;
    /**
     * Overwritten on every getImage call; nothing else sets it.
     */
    private int image;
    public long getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }


    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setTimeOff(long timeOff) {
        this.timeOff = timeOff;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public long getTimeOff() {
        return timeOff;
    }


    public BluetoothDevices(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public int getType() {
        return type;
    }

    /**
     * Only this constructor replaces a null name with "Unknown". The three-argument one keeps a
     * null name and leaves type at 0, which getImage resolves to ic_unknown.
     */
    public BluetoothDevices(
            String name,
            String address,
            int rssi,
            int majorClass
    ) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.type = majorClass;
        if (name == null) {
            this.name = "Unknown";
        }

    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Major and minor class constants are grouped per icon. Any value not listed falls to the
     * default branch and gets ic_unknown.
     */
    public int getImage() {
        switch (getType()) {
            case BluetoothClass.Device.Major.COMPUTER:
            case BluetoothClass.Device.COMPUTER_DESKTOP:
            case BluetoothClass.Device.COMPUTER_SERVER:
            case BluetoothClass.Device.COMPUTER_LAPTOP:
            case BluetoothClass.Device.COMPUTER_HANDHELD_PC_PDA:
            case BluetoothClass.Device.COMPUTER_PALM_SIZE_PC_PDA:
            case BluetoothClass.Device.COMPUTER_WEARABLE:
                image = R.drawable.ic_computer;
                break;
            case BluetoothClass.Device.Major.PHONE:
            case BluetoothClass.Device.PHONE_CELLULAR:
            case BluetoothClass.Device.PHONE_CORDLESS:
            case BluetoothClass.Device.PHONE_SMART:
            case BluetoothClass.Device.PHONE_MODEM_OR_GATEWAY:
            case BluetoothClass.Device.PHONE_ISDN:
                image = R.drawable.ic_phone;
                break;
            case BluetoothClass.Device.Major.WEARABLE:
            case BluetoothClass.Device.WEARABLE_WRIST_WATCH:
            case BluetoothClass.Device.WEARABLE_PAGER:
            case BluetoothClass.Device.WEARABLE_JACKET:
            case BluetoothClass.Device.WEARABLE_HELMET:
            case BluetoothClass.Device.WEARABLE_GLASSES:
                image = R.drawable.ic_wearable;
                break;
            case BluetoothClass.Device.Major.HEALTH:
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
            case BluetoothClass.Device.Major.MISC:
            case BluetoothClass.Device.Major.NETWORKING:
            case BluetoothClass.Device.Major.IMAGING:
            case BluetoothClass.Device.Major.PERIPHERAL:
            case BluetoothClass.Device.Major.TOY:
            case BluetoothClass.Device.Major.UNCATEGORIZED:
            default:
                image = R.drawable.ic_unknown;
        }


        return image;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    // get distance between phone and device
    public double getDistances() {
        // A missing RSSI arrives as 0, the receiver's default, so 0 is treated as beyond range.
        // The method returns 31, which gives 0 percent and LEVEL_0.
        if (this.rssi == 0) {
            return DISTANCE_MAX + 1; // means exceeding the distance of the signal
        }
        // Log-distance estimate 10^((MEASURE_POWER - rssi) / 20). An rssi of -79 gives 10^0.5 ≈
        // 3.16; an rssi of -99 gives 10^1.5 ≈ 31.6, which is out of range.
        return Math.pow(10d, ((double) MEASURE_POWER - this.rssi) / (10 * 2));
    }

    public int getPercent() {
        if (this.getDistances() > DISTANCE_MAX) {
            return 0;
        } else if (this.getDistances() == 0) {
            return 100;
        }
        // Linear scale from 100 at distance 0 down to 0 at 30. A distance of 3.16 gives 100 -
        // 10.54 = 89.46, truncated to 89.
        return (int) (100 - this.getDistances() * (100 / DISTANCE_MAX));
    }
    /**
     * Bands: over 30 is LEVEL_0, over 15 is LEVEL_1, over 10 is LEVEL_2, over 5 is LEVEL_3, and
     * any other positive distance is LEVEL_4. A distance of 3.16 gives LEVEL_4.
     */
    public int getLevel(){
        if (this.getDistances() > DISTANCE_MAX) {
            return LEVEL_0;
        } else if(this.getDistances() > DISTANCE_MAX/2){
            return LEVEL_1;
        }else if(this.getDistances() > DISTANCE_MAX/3){
            return LEVEL_2;
        }else if(this.getDistances() > DISTANCE_MAX/6){
            return LEVEL_3;
        }else if(this.getDistances() > 0){
            return LEVEL_4;
        }
        return LEVEL_0;
    }
}
