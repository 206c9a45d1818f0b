/*
 * Connects PolicyAct to its layout: it looks up the title, the policy text and the ad container by
 * id, sets them on the activity, and hooks the back button to onViewClicked. unbind nulls those
 * fields and removes the click listener, and it can run only once.
 */
package com.priberio.btnotifier.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberio.btnotifier.R;

public class PolicyAct_ViewBinding implements Unbinder {
  private PolicyAct target;

  private View btBack;

  @UiThread
  public PolicyAct_ViewBinding(PolicyAct target) {
    // When only the activity is given, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyAct_ViewBinding(final PolicyAct target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.frAds = Utils.findRequiredViewAsType(source, R.id.fr_ads, "field 'frAds'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    btBack = view;
    // Debouncing ignores clicks that arrive in quick succession, so one burst of taps triggers a
    // single back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPolicy = null;
    target.frAds = null;

    // Removing the listener drops the anonymous class's reference to the activity along with the
    // view.
    btBack.setOnClickListener(null);
    btBack = null;
  }
}
