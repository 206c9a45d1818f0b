/*
 * Connects IntroAct to its layout: the constructor looks up the ViewPager and the skip button by
 * id and stores them, and unbind releases them. A lookup throws an exception naming the field or
 * method when a required view is missing.
 */
package com.priberio.btnotifier.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberio.btnotifier.R;

public class IntroAct_ViewBinding implements Unbinder {
  private IntroAct target;

  private View btnSkip;

  @UiThread
  public IntroAct_ViewBinding(IntroAct target) {
    // Uses the window's decor view as the root to search from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroAct_ViewBinding(final IntroAct target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnSkip, "method 'onViewClicked'");
    btnSkip = view;
    // The debouncing listener drops rapid repeat clicks, so the skip handler runs once per burst
    // of taps.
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
    IntroAct target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    btnSkip.setOnClickListener(null);
    btnSkip = null;
  }
}
