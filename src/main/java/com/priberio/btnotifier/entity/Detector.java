/*
 * Keeps a scanned device paired with the view drawn for it and the spot that view should reach.
 * Callers set the view and target through the setters, then call move, which needs a non-null
 * view.
 */
package com.priberio.btnotifier.entity;

import android.view.View;

/**
 * One device on the detector screen: its bubble view and the point inside frContent that the
 * bubble moves to.
 */
public class Detector {
    private static final long MOVE_DURATION = 500;
    private BluetoothDevices device;
    private View view;
    private int toX;
    private int toY;

    public Detector(BluetoothDevices device) {
        this.device = device;
    }

    public BluetoothDevices getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevices device) {
        this.device = device;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getToX() {
        return toX;
    }

    public void setToX(int toX) {
        this.toX = toX;
    }

    public int getToY() {
        return toY;
    }

    public void setToY(int toY) {
        this.toY = toY;
    }

    /**
     * Animates to absolute x and y inside the parent, not by an offset, over MOVE_DURATION
     * milliseconds.
     */
    public void move() {
        view.animate().x(toX).y(toY).setDuration(MOVE_DURATION);
    }
}
