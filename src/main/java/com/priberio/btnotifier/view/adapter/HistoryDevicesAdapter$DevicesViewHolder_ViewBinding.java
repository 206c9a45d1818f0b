/*
 * Butter Knife view binding for a history row: the constructor finds six views in the row by id,
 * checks each view's type and stores it in the holder, and unbind releases all of them.
 */
package com.priberio.btnotifier.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberio.btnotifier.R;

public class HistoryDevicesAdapter$DevicesViewHolder_ViewBinding implements Unbinder {
  private HistoryDevicesAdapter.DevicesViewHolder target;

  public HistoryDevicesAdapter$DevicesViewHolder_ViewBinding(
      HistoryDevicesAdapter.DevicesViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type,
    // and the message names the field.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_first_time, "field 'tvFirstTime'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryDevicesAdapter.DevicesViewHolder target = this.target;
    // Calling unbind twice throws here, because target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShare = null;
    target.ivDelete = null;
    target.tvDevice = null;
    target.tvDistance = null;
    target.tvFirstTime = null;
    target.tvLastTime = null;
  }
}
