/*
 * Connects DetectorFrag.frContent to the fr_content FrameLayout in the inflated view, and sets the
 * field back to null on unbind. The lookup fails if the id is absent or the view is not a
 * FrameLayout.
 */
package com.priberio.btnotifier.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberio.btnotifier.R;

public class DetectorFrag_ViewBinding implements Unbinder {
  private DetectorFrag target;

  public DetectorFrag_ViewBinding(DetectorFrag target, View source) {
    this.target = target;

    target.frContent = Utils.findRequiredViewAsType(source, R.id.fr_content, "field 'frContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DetectorFrag target = this.target;
    // The first unbind nulls target, so a second call throws instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frContent = null;
  }
}
