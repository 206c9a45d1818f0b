/*
 * Built from the inflated frg_setting root, the binder looks up six rows and gives them one shared
 * listener. It keeps each view so unbind can detach it later. The fragment itself receives no view
 * fields.
 */
package com.priberio.btnotifier.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberio.btnotifier.R;

/**
 * Every settings row goes to onViewClicked(View) through one debouncing listener.
 */
public class SettingFrag_ViewBinding implements Unbinder {
  private SettingFrag target;

  private View tvIntroView;
  private View tvPolicyView;
  private View tvShareView;
  private View tvRateView;
  private View tvMoreAppView;
  private View tvSupportView;

  public SettingFrag_ViewBinding(final SettingFrag target, View source) {
    this.target = target;

    // A single listener instance serves every row. It passes the clicked view along so the
    // fragment's handler can tell the rows apart by id.
    View.OnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Construction throws if any of the six ids is missing from the layout, and the message names
    // onViewClicked.
    tvIntroView = Utils.findRequiredView(source, R.id.tv_intro, "method 'onViewClicked'");
    tvIntroView.setOnClickListener(listener);
    tvPolicyView = Utils.findRequiredView(source, R.id.tv_policy, "method 'onViewClicked'");
    tvPolicyView.setOnClickListener(listener);
    tvShareView = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView.setOnClickListener(listener);
    tvRateView = Utils.findRequiredView(source, R.id.tv_rate, "method 'onViewClicked'");
    tvRateView.setOnClickListener(listener);
    tvMoreAppView = Utils.findRequiredView(source, R.id.tv_more_app, "method 'onViewClicked'");
    tvMoreAppView.setOnClickListener(listener);
    tvSupportView = Utils.findRequiredView(source, R.id.tv_support, "method 'onViewClicked'");
    tvSupportView.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    SettingFrag target = this.target;
    // The first unbind clears target, so this check fails on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the reference from the row views back to this binder and,
    // through it, to the fragment.
    tvIntroView.setOnClickListener(null);
    tvIntroView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvRateView.setOnClickListener(null);
    tvRateView = null;
    tvMoreAppView.setOnClickListener(null);
    tvMoreAppView = null;
    tvSupportView.setOnClickListener(null);
    tvSupportView = null;
  }
}
