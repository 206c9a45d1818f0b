/*
 * RecyclerView adapter for saved devices. Each row shows the device's name, its distance and how
 * long ago it was first and last seen. Share, delete and open actions go to the ICallback. The
 * adapter keeps the list it is given; updateList swaps it in and redraws all rows.
 */
package com.priberio.btnotifier.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberio.btnotifier.R;
import com.priberio.btnotifier.base.BaseAdapter;
import com.priberio.btnotifier.entity.BluetoothDevices;
import com.priberio.btnotifier.utils.CommonUtils;

import java.util.List;

public class HistoryDevicesAdapter extends BaseAdapter {
    private Context context;
    private List<BluetoothDevices> bluetoothDevices;
    private ICallback callback;

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public HistoryDevicesAdapter(Context context, List<BluetoothDevices> bluetoothDevices) {
        this.context = context;
        this.bluetoothDevices = bluetoothDevices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_device, parent, false);
        return new DevicesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BluetoothDevices item = bluetoothDevices.get(position);

        DevicesViewHolder devicesHolder = (DevicesViewHolder) holder;

        devicesHolder.tvDevice.setText("" + item.getName());
        // Uses one decimal and the default locale; for example, 3.25 gives "3.3 Metter".
        devicesHolder.tvDistance.setText(String.format("%.1f Metter", item.getDistances()));
        // Both times are elapsed durations, the current time minus a stored millisecond timestamp,
        // formatted by getTimeDelay rather than shown as clock times.
        devicesHolder.tvFirstTime.setText(CommonUtils.
                getTimeDelay(System.currentTimeMillis() - item.getFirstTime()));
        devicesHolder.tvLastTime.setText(CommonUtils.
                getTimeDelay(System.currentTimeMillis() - item.getLastTime()));

        // Three listeners are reset on each bind because rows are reused. Each one captures this
        // row's item, so callback must be set before any tap.
        devicesHolder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.shareLocation(item);
            }
        });

        devicesHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.deleteDevice(item);
            }
        });


        devicesHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClickItem(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return bluetoothDevices == null ? 0 : bluetoothDevices.size();
    }

    /**
     * Replaces the list rather than merging, and notifyDataSetChanged redraws all rows.
     */
    public void updateList(List<BluetoothDevices> bluetoothDevices) {
        this.bluetoothDevices = bluetoothDevices;
        notifyDataSetChanged();
    }

    public class DevicesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_device)
        TextView tvDevice;
        @BindView(R.id.tv_first_time)
        TextView tvFirstTime;
        @BindView(R.id.tv_last_time)
        TextView tvLastTime;

        public DevicesViewHolder(View view) {
            super(view);
            ButterKnife.bind(DevicesViewHolder.this, view);
        }
    }

    public interface ICallback {
        void onClickItem(BluetoothDevices item);

        void deleteDevice(BluetoothDevices item);

        void shareLocation(BluetoothDevices item);
    }
}
