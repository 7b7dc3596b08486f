/*
 * Binds an already inflated salto_fragment_walkthrough tree. Only bind is offered, so callers
 * inflate the layout themselves and pass its root. bind requires a LinearLayout root containing
 * next_button as a MaterialButton and walkthrough_pager as a ViewPager2, and it throws
 * NullPointerException naming the first id that is absent.
 */
package com.ixretec.ixretec.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/** View binding of layout salto_fragment_walkthrough. */
public final class SaltoFragmentWalkthroughBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ViewPager2 walkthroughPager;

  private SaltoFragmentWalkthroughBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton nextButton, @NonNull ViewPager2 walkthroughPager) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.walkthroughPager = walkthroughPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaltoFragmentWalkthroughBinding bind(@NonNull View rootView) {
    int id;
    // next_button is checked before walkthrough_pager, so when both are missing the message names
    // next_button.
    missingId: {
      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.walkthrough_pager;
      ViewPager2 walkthroughPager = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root class throws ClassCastException.
      return new SaltoFragmentWalkthroughBinding((LinearLayout) rootView, nextButton, walkthroughPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
