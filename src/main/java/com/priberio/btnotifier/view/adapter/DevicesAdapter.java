/*
 * RecyclerView adapter for the live device list. Each row shows the device's name, distance,
 * signal level, image and online state. A tap on a row goes to the ICallback given through
 * setCallback. The adapter keeps the list reference it is given, and updateList swaps it and
 * redraws every row.
 */
package com.priberio.btnotifier.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class DevicesAdapter extends BaseAdapter {
    private Context context;
    private List<BluetoothDevices> bluetoothDevices;
    private ICallback callback;

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public DevicesAdapter(Context context, List<BluetoothDevices> bluetoothDevices) {
        this.context = context;
        this.bluetoothDevices = bluetoothDevices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false);
        return new DevicesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BluetoothDevices item = bluetoothDevices.get(position);

        DevicesViewHolder devicesHolder = (DevicesViewHolder) holder;

        // Concatenation turns a null name into the text "null" instead of failing.
        devicesHolder.tvDevice.setText("" + item.getName());
        // Uses one decimal and the default locale; for example, 2.36 gives "2.4 m".
        devicesHolder.tvDistance.setText(String.format("%.1f m", item.getDistances()));

        // The row icon's drawable is driven by its level, so one image can show different signal
        // strengths.
        Drawable level = devicesHolder.ivCell.getDrawable();
        level.setLevel(item.getLevel());

        devicesHolder.ivDevices.setImageResource(item.getImage());

        // Offline rows override the values set above: the level drops to LEVEL_0, the distance
        // reads "> 35m" and the time shows how long ago getTimeOff was.
        if (!item.isOnline()) {
            level.setLevel(BluetoothDevices.LEVEL_0);
            devicesHolder.tvDistance.setText("> 35m");
            devicesHolder.tvTime.setText(CommonUtils.getTimeDelay(System.currentTimeMillis() - item.getTimeOff()) + " ago");

            Drawable offline = context.getResources().getDrawable(R.drawable.ic_dot_offline);
            devicesHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(offline, null, null, null);
        } else {
            devicesHolder.tvTime.setText("Now");

            Drawable online = context.getResources().getDrawable(R.drawable.ic_dot_online);
            devicesHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(online, null, null, null);
        }

        // The listener is set on every bind because rows are recycled. It captures this position's
        // item, and callback must be set before any row is tapped.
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

    /**
     * Its fields are filled by the generated binding class that ButterKnife.bind looks up.
     */
    public class DevicesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cell)
        ImageView ivCell;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.iv_devices)
        ImageView ivDevices;
        @BindView(R.id.tv_device)
        TextView tvDevice;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public DevicesViewHolder(View view) {
            super(view);
            ButterKnife.bind(DevicesViewHolder.this, view);
        }
    }

    public interface ICallback {
        void onClickItem(BluetoothDevices item);
    }
}
