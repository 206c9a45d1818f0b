/*
 * The fragment keeps no state. Each onCreateView inflates frg_devices and has ButterKnife attach
 * the bt_scaner handler to that new view.
 */
package com.priberio.btnotifier.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priberio.btnotifier.R;
import com.priberio.btnotifier.base.BaseFragment;
import com.priberio.btnotifier.utils.CommonUtils;
import com.priberio.btnotifier.view.activity.ScanAct;

/**
 * Devices tab: its button opens the scanner.
 */
public class DevicesFrag extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_devices, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.bt_scaner)
    public void onViewClicked() {
        // Passes the host context, which exists while the button is attached and can be clicked.
        CommonUtils.openNewScreen(getContext(), ScanAct.class);
    }
}
