/*
 * Binds storeban_fragment_view_storeban: a LinearLayout root with fifteen required entries, eleven
 * found as plain views and four as included sub-layouts. bind resolves the ids in the order
 * written. For each include it first finds the view by id, then hands it to that include's binding
 * class: MaterialAppBarBinding, IncludedHeaderBinding, or the header and info bindings of this
 * screen. A missing top-level id ends in NullPointerException naming it, while what each nested
 * bind requires is decided by its own class.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedHeaderBinding;
import app.ui.binding.MaterialAppBarBinding;
import com.ixretec.ixretec.R;

/** View binding of layout storeban_fragment_view_storeban. */
public final class StorebanFragmentViewStorebanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAppBarBinding appBar;

  @NonNull
  public final TextView bannedAtCompany;

  @NonNull
  public final TextView caption;

  /**
   * Plain View type, so any widget class with id container satisfies bind.
   */
  @NonNull
  public final View container;

  /**
   * Nested binding built by IncludedHeaderBinding.bind from the view with id created_by_thumb.
   */
  @NonNull
  public final IncludedHeaderBinding createdByThumb;

  @NonNull
  public final TextView description;

  /**
   * Plain View, so the expand indicator's concrete class is not fixed here.
   */
  @NonNull
  public final View expandIcon;

  /**
   * Nested binding for the view with id header; its child views are reached through it.
   */
  @NonNull
  public final StorebanFragmentViewStorebanHeaderBinding header;

  @NonNull
  public final ImageView icon2;

  /**
   * Nested binding for the view with id info, built the same way as header.
   */
  @NonNull
  public final StorebanFragmentViewStorebanInfoBinding info;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView watermark;

  private StorebanFragmentViewStorebanBinding(@NonNull LinearLayout rootView, @NonNull MaterialAppBarBinding appBar, @NonNull TextView bannedAtCompany, @NonNull TextView caption, @NonNull View container, @NonNull IncludedHeaderBinding createdByThumb, @NonNull TextView description, @NonNull View expandIcon, @NonNull StorebanFragmentViewStorebanHeaderBinding header, @NonNull ImageView icon2, @NonNull StorebanFragmentViewStorebanInfoBinding info, @NonNull TextView subtitle, @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView watermark) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannedAtCompany = bannedAtCompany;
    this.caption = caption;
    this.container = container;
    this.createdByThumb = createdByThumb;
    this.description = description;
    this.expandIcon = expandIcon;
    this.header = header;
    this.icon2 = icon2;
    this.info = info;
    this.subtitle = subtitle;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorebanFragmentViewStorebanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorebanFragmentViewStorebanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.storeban_fragment_view_storeban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorebanFragmentViewStorebanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      // The app bar include is located as a plain View, so an absent app bar is reported as
      // app_bar before its nested bind runs.
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      MaterialAppBarBinding appBar = MaterialAppBarBinding.bind(appBarView);

      id = R.id.banned_at_company;
      TextView bannedAtCompany = ViewBindings.findChildViewById(rootView, id);
      if (bannedAtCompany == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.created_by_thumb;
      // Absence of the include is reported as created_by_thumb; only a found view is passed to
      // IncludedHeaderBinding.bind.
      View createdByThumbView = ViewBindings.findChildViewById(rootView, id);
      if (createdByThumbView == null) {
        break missingId;
      }
      IncludedHeaderBinding createdByThumb = IncludedHeaderBinding.bind(createdByThumbView);

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      View expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      // Nested binds run between the plain lookups. A failure inside the header binding stops bind
      // before icon2, info and the later text views are checked.
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      StorebanFragmentViewStorebanHeaderBinding header = StorebanFragmentViewStorebanHeaderBinding.bind(headerView);

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.info;
      // Like header, the info include is found first and only then passed to
      // StorebanFragmentViewStorebanInfoBinding.bind.
      View infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }
      StorebanFragmentViewStorebanInfoBinding info = StorebanFragmentViewStorebanInfoBinding.bind(infoView);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // text2, text3 and text4 are checked in that order, so with text3 and text4 both absent the
      // message names text3.
      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.watermark;
      TextView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // Reached only when all fifteen entries resolved; the root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new StorebanFragmentViewStorebanBinding((LinearLayout) rootView, appBar, bannedAtCompany, caption, container, createdByThumb, description, expandIcon, header, icon2, info, subtitle, text2, text3, text4, watermark);
    }
    // The id left in id becomes a package:type/entry name, for example package:id/watermark when
    // that is the only missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
