/*
 * Routes clicks on the bt_scaner view to DevicesFrag.onViewClicked. The view is kept in
 * btScanerView, so that unbind can detach the listener later and drop the reference. After unbind,
 * further clicks no longer reach the fragment, and a second unbind throws.
 */
package com.priberio.btnotifier.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberio.btnotifier.R;

public class DevicesFrag_ViewBinding implements Unbinder {
  private DevicesFrag target;

  private View btScanerView;

  public DevicesFrag_ViewBinding(final DevicesFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_scaner, "method 'onViewClicked'");
    btScanerView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DevicesFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener breaks the anonymous listener's hold on the fragment it captured.
    btScanerView.setOnClickListener(null);
    btScanerView = null;
  }
}
