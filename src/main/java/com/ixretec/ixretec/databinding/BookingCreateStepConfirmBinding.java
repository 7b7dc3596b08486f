/*
 * Gives typed access to the children of the booking_create_step_confirm layout: text views, plain
 * views, a FrameLayout and a nested binding for the empty-state block. Inflation and binding work
 * as a chain: either inflate overload creates the tree and calls bind. bind checks twelve ids in a
 * fixed order and stops at the first one not found. The empty-state child is handed to
 * BookingCreateStepConfirmEmptyStateBinding.bind, so that layout's four required ids must also be
 * present. Otherwise the walk ends with a NullPointerException naming the missing id.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout booking_create_step_confirm. */
public final class BookingCreateStepConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView descriptionView;

  /**
   * Nested binding for the empty_state child. Its own fields are reached through this object, not
   * through separate fields here.
   */
  @NonNull
  public final BookingCreateStepConfirmEmptyStateBinding emptyState;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView labelOne;

  /**
   * Typed only as View, so the layout may use any widget type under notice_note and no cast can
   * fail here. The same holds for noticePolicy and pricingInfoGroup.
   */
  @NonNull
  public final View noticeNote;

  @NonNull
  public final View noticePolicy;

  @NonNull
  public final View pricingInfoGroup;

  /**
   * Found under report_table. The assignment casts it to FrameLayout, so a view of another type
   * under that id throws ClassCastException rather than breaking out as missing.
   */
  @NonNull
  public final FrameLayout reportTable;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView totalText;

  private BookingCreateStepConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView dateView, @NonNull TextView descriptionView, @NonNull BookingCreateStepConfirmEmptyStateBinding emptyState, @NonNull TextView extraText, @NonNull TextView labelOne, @NonNull View noticeNote, @NonNull View noticePolicy, @NonNull View pricingInfoGroup, @NonNull FrameLayout reportTable, @NonNull TextView subtitleView, @NonNull TextView summaryView, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.descriptionView = descriptionView;
    this.emptyState = emptyState;
    this.extraText = extraText;
    this.labelOne = labelOne;
    this.noticeNote = noticeNote;
    this.noticePolicy = noticePolicy;
    this.pricingInfoGroup = pricingInfoGroup;
    this.reportTable = reportTable;
    this.subtitleView = subtitleView;
    this.summaryView = summaryView;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingCreateStepConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingCreateStepConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches there; attaching happens
    // only through addView below. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.booking_create_step_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingCreateStepConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order, and id is overwritten before each lookup. For example, if
    // both description_view and notice_note are absent, the walk breaks at description_view and
    // only that id appears in the exception.
    missingId: {
      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // Binding the nested layout can throw with an id from inside empty_state, before extra_text
      // and later ids are checked.
      BookingCreateStepConfirmEmptyStateBinding emptyState = BookingCreateStepConfirmEmptyStateBinding.bind(emptyStateView);

      id = R.id.extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.notice_note;
      View noticeNote = ViewBindings.findChildViewById(rootView, id);
      if (noticeNote == null) {
        break missingId;
      }

      id = R.id.notice_policy;
      View noticePolicy = ViewBindings.findChildViewById(rootView, id);
      if (noticePolicy == null) {
        break missingId;
      }

      id = R.id.pricing_info_group;
      View pricingInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (pricingInfoGroup == null) {
        break missingId;
      }

      id = R.id.report_table;
      FrameLayout reportTable = ViewBindings.findChildViewById(rootView, id);
      if (reportTable == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.summary_view;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null views. The cast to LinearLayout
      // assumes the layout's root is a LinearLayout.
      return new BookingCreateStepConfirmBinding((LinearLayout) rootView, dateView, descriptionView, emptyState, extraText, labelOne, noticeNote, noticePolicy, pricingInfoGroup, reportTable, subtitleView, summaryView, totalText);
    }
    // The id left over from the failed step is turned into its resource name for the message. An
    // id without a name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
