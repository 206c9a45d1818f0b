/*
 * Lists stored device history in a RecyclerView inside a sliding panel that opens fully. The list
 * comes from the HistoryUtils singleton, and this fragment serves as the adapter's callback. Share
 * passes a device's stored coordinates to CommonUtils. Delete removes the device from the store,
 * then reloads the whole list and hands it to the adapter. Tapping an item does nothing here.
 */
package com.priberio.btnotifier.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.priberio.btnotifier.R;
import com.priberio.btnotifier.entity.BluetoothDevices;
import com.priberio.btnotifier.utils.CommonUtils;
import com.priberio.btnotifier.utils.HistoryUtils;
import com.priberio.btnotifier.view.adapter.HistoryDevicesAdapter;

import java.util.List;

public class HistoryFrag extends Fragment implements HistoryDevicesAdapter.ICallback {
    @BindView(R.id.rc_devices)
    RecyclerView rcDevices;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private List<BluetoothDevices> list;
    private HistoryDevicesAdapter adapter;

    public HistoryFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_history, container, false);
        initView(v);
        return v;
    }

    private void initView(View v) {
        // Binding must come first, because the title, the panel and the RecyclerView used below
        // are the bound fields.
        ButterKnife.bind(this, v);
        tvTitle.setText(getString(R.string.txt_history));
        initSlidePanel();
        list = HistoryUtils.getInstance(getContext()).getHistoryList();
        initRcHistory();
    }

    private void initRcHistory() {
        adapter = new HistoryDevicesAdapter(getContext(), list);
        adapter.setCallback(this);
        rcDevices.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcDevices.setAdapter(adapter);
    }

    private void initSlidePanel() {
        // An anchor point of 1 sets the anchor at the panel's full slide range, so the ANCHORED
        // state opens it completely.
        slidingLayout.setAnchorPoint(1);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        slidingLayout.setAlpha(0.9f);
    }

    /**
     * Item taps are ignored in the history list.
     */
    @Override
    public void onClickItem(BluetoothDevices device) {

    }

    @Override
    public void shareLocation(BluetoothDevices device) {
        CommonUtils.shareLocation(getContext(),device.getLongitude(),device.getLatitude());
    }

    @Override
    public void deleteDevice(BluetoothDevices device) {
        HistoryUtils.getInstance(getContext()).deleteDivice(device);
        // The list is read back from the store instead of being edited locally, so the adapter
        // shows exactly what the store holds after the delete.
        list = HistoryUtils.getInstance(getContext()).getHistoryList();
        adapter.updateList(list);
    }
}
