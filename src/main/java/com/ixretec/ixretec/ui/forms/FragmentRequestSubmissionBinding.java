/*
 * Binds the submission screen's layout, whose root is a LinearLayout. bind finds seventeen
 * children by ID, and it wraps three of them (header, stats_section and summary_section) in their
 * own binding classes through those classes' bind methods. Lookups run in a fixed order, and the
 * first absent view ends the search with a NullPointerException naming its resource, so views
 * after it are never looked up. Both inflate forms inflate without attaching and then go through
 * bind.
 */
package com.ixretec.ixretec.ui.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.TabbedListBinding;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_request_submission. */
public final class FragmentRequestSubmissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout approvalFlow;

  @NonNull
  public final View buttonBar;

  @NonNull
  public final View changeStatusWrapper;

  /**
   * Binding of the included app bar, built in bind from the found header view rather than held as
   * a plain view.
   */
  @NonNull
  public final MaterialAppBarBinding header;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TableLayout reportTable;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Held as a TabbedListBinding made from the stats_section view, so that section's children are
   * reached through that binding.
   */
  @NonNull
  public final TabbedListBinding statsSection;

  @NonNull
  public final TextView status;

  @NonNull
  public final View statusRow;

  @NonNull
  public final TextView statusText;

  /**
   * Held as a SearchBarBinding made from the summary_section view.
   */
  @NonNull
  public final SearchBarBinding summarySection;

  /**
   * Found as a child by ID, so unlike in the list bindings it is a different object from the
   * LinearLayout root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A ConstraintLayout helper, which findChildViewById finds like any other view with this ID.
   */
  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ConstraintLayout transitionButtons;

  private FragmentRequestSubmissionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout approvalFlow, @NonNull View buttonBar, @NonNull View changeStatusWrapper, @NonNull MaterialAppBarBinding header, @NonNull TextView nameText, @NonNull TextView phoneText, @NonNull TableLayout reportTable, @NonNull NestedScrollView scrollView, @NonNull TabbedListBinding statsSection, @NonNull TextView status, @NonNull View statusRow, @NonNull TextView statusText, @NonNull SearchBarBinding summarySection, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Flow tagFlow, @NonNull TextView totalText, @NonNull ConstraintLayout transitionButtons) {
    this.rootView = rootView;
    this.approvalFlow = approvalFlow;
    this.buttonBar = buttonBar;
    this.changeStatusWrapper = changeStatusWrapper;
    this.header = header;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.reportTable = reportTable;
    this.scrollView = scrollView;
    this.statsSection = statsSection;
    this.status = status;
    this.statusRow = statusRow;
    this.statusText = statusText;
    this.summarySection = summarySection;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tagFlow = tagFlow;
    this.totalText = totalText;
    this.transitionButtons = transitionButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request_submission, parent, false);
    if (attachToParent) {
      // The root was inflated detached so that parent only supplies layout parameters; it is added
      // here only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestSubmissionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it holds the ID of the absent view,
    // which the exception message then names.
    missingId: {
      id = R.id.approval_flow;
      LinearLayout approvalFlow = ViewBindings.findChildViewById(rootView, id);
      if (approvalFlow == null) {
        break missingId;
      }

      id = R.id.button_bar;
      View buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.change_status_wrapper;
      View changeStatusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (changeStatusWrapper == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested binding is built only after the header view has been found; an exception thrown
      // inside MaterialAppBarBinding.bind propagates as is and does not pass through missingId.
      MaterialAppBarBinding header = MaterialAppBarBinding.bind(headerView);

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.report_table;
      TableLayout reportTable = ViewBindings.findChildViewById(rootView, id);
      if (reportTable == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stats_section;
      View statsSectionView = ViewBindings.findChildViewById(rootView, id);
      if (statsSectionView == null) {
        break missingId;
      }
      // Built from the found view in the same way as header, so the stats section's own children
      // are looked up inside it.
      TabbedListBinding statsSection = TabbedListBinding.bind(statsSectionView);

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_row;
      View statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.summary_section;
      View summarySectionView = ViewBindings.findChildViewById(rootView, id);
      if (summarySectionView == null) {
        break missingId;
      }
      // The summary section is wrapped the same way, by SearchBarBinding.
      SearchBarBinding summarySection = SearchBarBinding.bind(summarySectionView);

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tag_flow;
      Flow tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.transition_buttons;
      ConstraintLayout transitionButtons = ViewBindings.findChildViewById(rootView, id);
      if (transitionButtons == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentRequestSubmissionBinding((LinearLayout) rootView, approvalFlow, buttonBar, changeStatusWrapper, header, nameText, phoneText, reportTable, scrollView, statsSection, status, statusRow, statusText, summarySection, swipeRefreshLayout, tagFlow, totalText, transitionButtons);
    }
    // Reached only through a break; turns the remembered ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
