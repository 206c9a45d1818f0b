/*
 * Assigns ScanerFrag's ten view fields from the inflated view and wires a click on the detector
 * icon to onViewClicked through a debouncing listener. Each lookup throws with the field name when
 * an id is absent or has the wrong type. unbind nulls every field, detaches the click listener and
 * drops the kept icon view. It may run once, and a second call throws because target is already
 * null.
 */
package com.priberio.btnotifier.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.priberio.btnotifier.R;

public class ScanerFrag_ViewBinding implements Unbinder {
  private ScanerFrag target;

  /**
   * Kept only so unbind can remove the listener set on the icon.
   */
  private View ivDetectorView;

  public ScanerFrag_ViewBinding(final ScanerFrag target, View source) {
    this.target = target;

    target.tvScanning = Utils.findRequiredViewAsType(source, R.id.tv_scanning, "field 'tvScanning'", TextView.class);
    target.tvNumDevice = Utils.findRequiredViewAsType(source, R.id.tv_num_device, "field 'tvNumDevice'", TextView.class);
    target.tvScanningDot = Utils.findRequiredViewAsType(source, R.id.tv_scanning_dot, "field 'tvScanningDot'", TextView.class);
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    target.rcDevices = Utils.findRequiredViewAsType(source, R.id.rc_devices, "field 'rcDevices'", RecyclerView.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The icon is found once as a plain View, serving both the field and the click target; its
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_detector, "field 'ivDetector' and method 'onViewClicked'");
    // The cast checks the view is an ImageView before it is stored in ivDetector.
    target.ivDetector = Utils.castView(view, R.id.iv_detector, "field 'ivDetector'", ImageView.class);
    ivDetectorView = view;
    // Debouncing drops rapid repeat taps, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The ad frame is bound after the click wiring, but all the lookups finish inside this
    // constructor, before any click can arrive.
    target.frAds = Utils.findRequiredViewAsType(source, R.id.fr_ads, "field 'frAds'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ScanerFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above, instead of clearing
    // the fields twice.
    this.target = null;

    target.tvScanning = null;
    target.tvNumDevice = null;
    target.tvScanningDot = null;
    target.llScan = null;
    target.rcDevices = null;
    target.slidingLayout = null;
    target.rlHeader = null;
    target.tvTitle = null;
    target.ivDetector = null;
    target.frAds = null;

    // Detaching the listener ends its captured reference to the fragment, so taps after unbind do
    // nothing.
    ivDetectorView.setOnClickListener(null);
    ivDetectorView = null;
  }
}
