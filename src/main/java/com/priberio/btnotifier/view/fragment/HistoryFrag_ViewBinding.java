/*
 * Assigns HistoryFrag's RecyclerView, SlidingUpPanelLayout and title TextView from the inflated
 * view, and clears all three on unbind. Each lookup fails with an exception naming the field when
 * its id is absent or has the wrong type. Unbind works once, and a second call throws because
 * target has already been cleared.
 */
package com.priberio.btnotifier.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.priberio.btnotifier.R;

public class HistoryFrag_ViewBinding implements Unbinder {
  private HistoryFrag target;

  public HistoryFrag_ViewBinding(HistoryFrag target, View source) {
    this.target = target;

    // The field names in the description strings only appear in the error message when a lookup
    // fails.
    target.rcDevices = Utils.findRequiredViewAsType(source, R.id.rc_devices, "field 'rcDevices'", RecyclerView.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDevices = null;
    target.slidingLayout = null;
    target.tvTitle = null;
  }
}
