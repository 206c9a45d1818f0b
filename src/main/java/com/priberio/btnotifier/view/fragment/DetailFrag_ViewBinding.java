/*
 * Built once per inflated frg_detail layout, the constructor writes straight into DetailFrag's
 * view fields. unbind may run at most once, and afterwards those fields are null again.
 */
package com.priberio.btnotifier.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberio.btnotifier.R;

/**
 * Binds the device views of frg_detail and sends bt_back clicks to onViewClicked.
 */
public class DetailFrag_ViewBinding implements Unbinder {
  private DetailFrag target;

  private View btBackView;

  public DetailFrag_ViewBinding(final DetailFrag target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so a layout
    // change fails at bind time rather than later in showDevice.
    target.ivDevices = Utils.findRequiredViewAsType(source, R.id.iv_devices, "field 'ivDevices'", ImageView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.ivCell = Utils.findRequiredViewAsType(source, R.id.iv_cell, "field 'ivCell'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    btBackView = view;
    // The debouncing listener ignores clicks until it re-enables itself on the main thread, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DetailFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes showDevice-style code fail loudly if it runs after unbind, instead
    // of touching detached views.
    target.ivDevices = null;
    target.tvDevice = null;
    target.tvDistance = null;
    target.tvPercent = null;
    target.ivCell = null;

    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
