/*
 * Assigns IntroFragment.imageView from the inflated view and clears it on unbind. The lookup
 * throws if the id is absent or the view is not an ImageView, and a second unbind throws.
 */
package com.priberio.btnotifier.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberio.btnotifier.R;

/**
 * Holds the fragment only until unbind sets it to null.
 */
public class IntroFragment_ViewBinding implements Unbinder {
  private IntroFragment target;

  public IntroFragment_ViewBinding(IntroFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    IntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
