/*
 * Binds the discounts_fragment_discount_form layout to typed fields for a discount entry form. The
 * form has four TextInputLayout fields (description, expiry date, terms, title), a ProgressBar, a
 * submit MaterialButton and an included app bar wrapped as a MaterialAppBarBinding. The inflate
 * overloads create the tree and pass its root to bind. bind resolves each view in a fixed order
 * and binds the toolbar include last. It returns a holder only when all of them are present, and
 * otherwise throws naming the first missing id.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/** View binding of layout discounts_fragment_discount_form. */
public final class DiscountsFragmentDiscountFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of four TextInputLayout fields, each found under its own id. The inner text fields are not
   * bound here and are reached through these layouts.
   */
  @NonNull
  public final TextInputLayout discountDescriptionLayout;

  @NonNull
  public final TextInputLayout discountExpireDateLayout;

  @NonNull
  public final TextInputLayout discountTermsLayout;

  @NonNull
  public final TextInputLayout discountTitleLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Holder for the included toolbar, built by MaterialAppBarBinding.bind on the view found under
   * id toolbar rather than being the raw view.
   */
  @NonNull
  public final MaterialAppBarBinding toolbar;

  private DiscountsFragmentDiscountFormBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout discountDescriptionLayout, @NonNull TextInputLayout discountExpireDateLayout, @NonNull TextInputLayout discountTermsLayout, @NonNull TextInputLayout discountTitleLayout, @NonNull ProgressBar progressBar, @NonNull MaterialButton submitButton, @NonNull MaterialAppBarBinding toolbar) {
    this.rootView = rootView;
    this.discountDescriptionLayout = discountDescriptionLayout;
    this.discountExpireDateLayout = discountExpireDateLayout;
    this.discountTermsLayout = discountTermsLayout;
    this.discountTitleLayout = discountTitleLayout;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountsFragmentDiscountFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountsFragmentDiscountFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off gives the root matching layout params. Attaching is done only
    // by addView below, which throws NullPointerException if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.discounts_fragment_discount_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountsFragmentDiscountFormBinding bind(@NonNull View rootView) {
    int id;
    // Search order is description, expire date, terms and title layouts, then progress_bar,
    // submit_button and toolbar. id changes before every search, so a break leaves it naming the
    // first view that was not found; for example, if submit_button is absent, the toolbar is never
    // looked up.
    missingId: {
      id = R.id.discount_description_layout;
      TextInputLayout discountDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.discount_expire_date_layout;
      TextInputLayout discountExpireDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountExpireDateLayout == null) {
        break missingId;
      }

      id = R.id.discount_terms_layout;
      TextInputLayout discountTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountTermsLayout == null) {
        break missingId;
      }

      id = R.id.discount_title_layout;
      TextInputLayout discountTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountTitleLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include is fetched as a plain View, because MaterialAppBarBinding.bind takes the view
      // and builds its own holder from it.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Runs only after the toolbar view exists. Any exception from MaterialAppBarBinding.bind
      // propagates directly instead of passing through the missing-id path below.
      MaterialAppBarBinding toolbar = MaterialAppBarBinding.bind(toolbarView);

      // Every argument here came from a successful lookup; the cast requires the form's root to be
      // a LinearLayout.
      return new DiscountsFragmentDiscountFormBinding((LinearLayout) rootView, discountDescriptionLayout, discountExpireDateLayout, discountTermsLayout, discountTitleLayout, progressBar, submitButton, toolbar);
    }
    // Turns the id left by the failed lookup into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
