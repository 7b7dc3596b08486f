/*
 * Binds the salto_fragment_home layout, a LinearLayout root with nine required children, one of
 * which, header, is wrapped as MaterialAppBarBinding. Several children are typed only as View,
 * while poweredByText, slidesIndicator and viewPagerSettingSaltoDevice keep their TextView,
 * CircleIndicator3 and ViewPager2 types. inflate always delegates to bind. bind walks the nine ids
 * in alphabetical order and throws NullPointerException at the first one that is absent.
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
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.MaterialAppBarBinding;
import com.ixretec.ixretec.R;
import me.relex.circleindicator.CircleIndicator3;

/** View binding of layout salto_fragment_home. */
public final class SaltoFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * contentLayout, endGuideline, login, saltoIcon and saltoLockGroupContainer are all typed only
   * as View; using widget-specific members requires a cast.
   */
  @NonNull
  public final View contentLayout;

  @NonNull
  public final View endGuideline;

  @NonNull
  public final MaterialAppBarBinding header;

  @NonNull
  public final View login;

  @NonNull
  public final TextView poweredByText;

  @NonNull
  public final View saltoIcon;

  @NonNull
  public final View saltoLockGroupContainer;

  /**
   * Not linked to viewPagerSettingSaltoDevice here; bind only finds both views.
   */
  @NonNull
  public final CircleIndicator3 slidesIndicator;

  @NonNull
  public final ViewPager2 viewPagerSettingSaltoDevice;

  private SaltoFragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull View contentLayout, @NonNull View endGuideline, @NonNull MaterialAppBarBinding header, @NonNull View login, @NonNull TextView poweredByText, @NonNull View saltoIcon, @NonNull View saltoLockGroupContainer, @NonNull CircleIndicator3 slidesIndicator, @NonNull ViewPager2 viewPagerSettingSaltoDevice) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.endGuideline = endGuideline;
    this.header = header;
    this.login = login;
    this.poweredByText = poweredByText;
    this.saltoIcon = saltoIcon;
    this.saltoLockGroupContainer = saltoLockGroupContainer;
    this.slidesIndicator = slidesIndicator;
    this.viewPagerSettingSaltoDevice = viewPagerSettingSaltoDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaltoFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaltoFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root is returned; a true attachToParent then relies on a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.salto_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaltoFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the constructor and carries the failing id to the throw below.
    missingId: {
      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      View endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Built right after header is found, so its binding exists before the remaining six lookups
      // run.
      MaterialAppBarBinding header = MaterialAppBarBinding.bind(headerView);

      id = R.id.login;
      View login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.powered_by_text;
      TextView poweredByText = ViewBindings.findChildViewById(rootView, id);
      if (poweredByText == null) {
        break missingId;
      }

      id = R.id.salto_icon;
      View saltoIcon = ViewBindings.findChildViewById(rootView, id);
      if (saltoIcon == null) {
        break missingId;
      }

      id = R.id.salto_lock_group_container;
      View saltoLockGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (saltoLockGroupContainer == null) {
        break missingId;
      }

      id = R.id.slides_indicator;
      CircleIndicator3 slidesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (slidesIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager_setting_salto_device;
      ViewPager2 viewPagerSettingSaltoDevice = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSettingSaltoDevice == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all nine lookups pass; a different root type
      // throws ClassCastException here.
      return new SaltoFragmentHomeBinding((LinearLayout) rootView, contentLayout, endGuideline, header, login, poweredByText, saltoIcon, saltoLockGroupContainer, slidesIndicator, viewPagerSettingSaltoDevice);
    }
    // For example, a layout missing only slides_indicator passes seven checks and breaks on the
    // eighth, so the message names slides_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
