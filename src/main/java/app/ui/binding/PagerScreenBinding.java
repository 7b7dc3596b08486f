/*
 * Binds an already inflated pager screen under a CoordinatorLayout root. There is no inflate here,
 * so callers pass an existing root to bind. bind looks up thirteen IDs in a fixed order, among
 * them a ViewPager2, three MaterialButtons, a NoticeView and app_bar_include, which it wraps in a
 * ToolbarAppBarBinding. The first missing ID stops the lookups and is thrown as a
 * NullPointerException naming it. The root is cast to CoordinatorLayout only when everything has
 * been found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.NoticeView;
import com.google.android.material.button.MaterialButton;

public final class PagerScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * NoticeView comes from the app's own view package; bind only requires a view of that class to
   * exist at notice_view.
   */
  @NonNull
  public final NoticeView noticeView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * A ConstraintLayout Group, whose visibility applies to every view it references.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * Read from the pager_title ID, and subtitleText from pager_subtitle, so errors name those IDs
   * rather than the field names.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as a plain Button, so any Button subclass at skip_button satisfies the lookup, unlike
   * the three MaterialButton fields.
   */
  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView subtitleText;

  /**
   * Wraps the views under app_bar_include; ComposeScreenBinding2 uses the same binding type for
   * its toolbar_include.
   */
  @NonNull
  public final ToolbarAppBarBinding headerInclude;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, but it is still a
   * required ID.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Private: reached only from bind once all thirteen lookups have produced non-null views.
   */
  private PagerScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull NoticeView noticeView,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton confirmButton, @NonNull Group contentGroup,
      @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull ViewPager2 viewPager, @NonNull Button skipButton, @NonNull TextView subtitleText,
      @NonNull ToolbarAppBarBinding headerInclude, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.noticeView = noticeView;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.confirmButton = confirmButton;
    this.contentGroup = contentGroup;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
    this.skipButton = skipButton;
    this.subtitleText = subtitleText;
    this.headerInclude = headerInclude;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    // Carries the current ID out of the block when a lookup fails.
    int id;
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.notice_view;
      NoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.pager_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Lookups stop at the first null, so once an earlier view is missing, later views such as
      // this one are never checked.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.pager_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The include is checked before binding; ToolbarAppBarBinding.bind then resolves its inner
      // views.
      id = R.id.app_bar_include;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      ToolbarAppBarBinding binding_headerInclude = ToolbarAppBarBinding.bind(headerInclude);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens after all thirteen lookups, so a root of another type
      // throws ClassCastException, not the missing-ID exception.
      return new PagerScreenBinding((CoordinatorLayout) rootView, actionButton, noticeView,
          progressBar, secondaryButton, confirmButton, contentGroup, titleText, contentLayout,
          viewPager, skipButton, subtitleText, binding_headerInclude, guideline);
    }
    // getResourceName maps the failed ID back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
