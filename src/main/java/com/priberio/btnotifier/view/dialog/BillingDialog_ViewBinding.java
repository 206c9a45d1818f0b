/*
 * Built from the dialog's root view once its content is set, this wires the buy button to
 * onViewClicked, and unbind detaches that listener.
 */
package com.priberio.btnotifier.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberio.btnotifier.R;

public class BillingDialog_ViewBinding implements Unbinder {
  private BillingDialog target;

  private View btBuyView;

  public BillingDialog_ViewBinding(final BillingDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no bt_buy view, and names the bound method in the message.
    view = Utils.findRequiredView(source, R.id.bt_buy, "method 'onViewClicked'");
    btBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BillingDialog target = this.target;
    // Any call after the first unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btBuyView.setOnClickListener(null);
    btBuyView = null;
  }
}
