/*
 * Butter Knife view binding for a device-list row: the constructor finds five views in the row by
 * id and stores them in the holder's fields, and unbind clears them again.
 */
package com.priberio.btnotifier.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberio.btnotifier.R;

public class DevicesAdapter$DevicesViewHolder_ViewBinding implements Unbinder {
  private DevicesAdapter.DevicesViewHolder target;

  public DevicesAdapter$DevicesViewHolder_ViewBinding(DevicesAdapter.DevicesViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // message names the field.
    target.ivCell = Utils.findRequiredViewAsType(source, R.id.iv_cell, "field 'ivCell'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.ivDevices = Utils.findRequiredViewAsType(source, R.id.iv_devices, "field 'ivDevices'", ImageView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DevicesAdapter.DevicesViewHolder target = this.target;
    // A second unbind finds target already null and throws; target is cleared before the fields so
    // this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCell = null;
    target.tvDistance = null;
    target.ivDevices = null;
    target.tvDevice = null;
    target.tvTime = null;
  }
}
