/*
 * Binds the discount_full_view layout, a LinearLayout screen with an AppBarLayout, a
 * MaterialToolbar, two terms TextViews and an included header. inflate builds the tree and defers
 * to bind. bind resolves the header through DiscountFullViewHeaderIncludeBinding.bind, which
 * itself binds the nested company-info and from-member layouts. As a result, one call here
 * validates four levels of views and throws at the first absent id at any level.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.ixretec.ixretec.R;

/** View binding of layout discount_full_view. */
public final class DiscountFullViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Nested holder for the header include; the company info, from-member, title, description,
   * favorite and validity views are reached through it rather than from this binding.
   */
  @NonNull
  public final DiscountFullViewHeaderIncludeBinding headerInclude;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView termsAsteriskText;

  @NonNull
  public final MaterialToolbar toolbar;

  private DiscountFullViewBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull DiscountFullViewHeaderIncludeBinding headerInclude, @NonNull TextView terms, @NonNull TextView termsAsteriskText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.headerInclude = headerInclude;
    this.terms = terms;
    this.termsAsteriskText = termsAsteriskText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountFullViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountFullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; addView attaches afterwards when asked and fails
    // with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.discount_full_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountFullViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The header is bound as soon as its view is found. A missing view inside the header, or
      // inside its own nested includes, therefore throws from that inner bind before terms,
      // terms_asterisk_text and toolbar are checked here.
      id = R.id.header_include;
      View headerIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (headerIncludeView == null) {
        break missingId;
      }
      DiscountFullViewHeaderIncludeBinding headerInclude = DiscountFullViewHeaderIncludeBinding.bind(headerIncludeView);

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.terms_asterisk_text;
      TextView termsAsteriskText = ViewBindings.findChildViewById(rootView, id);
      if (termsAsteriskText == null) {
        break missingId;
      }

      // toolbar is searched last; for example, if every other view exists but this one is absent,
      // the error names toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Constructed only after app_bar_layout, header_include, terms, terms_asterisk_text and
      // toolbar were all found, so every field is non-null.
      return new DiscountFullViewBinding((LinearLayout) rootView, appBarLayout, headerInclude, terms, termsAsteriskText, toolbar);
    }
    // id holds the direct child whose lookup failed, converted to a resource name; failures inside
    // the nested header never reach this line because they throw earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
