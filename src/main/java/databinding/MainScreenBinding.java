/*
 * Gives typed access to the views of the main_screen layout, rooted in a CoordinatorLayout. bind
 * walks seventeen ids in a fixed order. Two of them, stats_binding and toolbar_binding, are
 * wrapped in MainScreenStatsBindingBinding and MaterialAppBarBinding rather than stored directly.
 * The instance is built only after every lookup succeeds. The first missing id stops the walk and
 * is named in a NullPointerException, and inflate builds the tree and hands its root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;
import me.relex.circleindicator.CircleIndicator2;

/** View binding of layout main_screen. */
public final class MainScreenBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so binding a view of another type throws
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView authorizedUsers;

  @NonNull
  public final TextView authorizedUsersBadge;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView countText;

  /**
   * A ComposeView, so this slot shows Compose UI set on it rather than ordinary child views.
   */
  @NonNull
  public final ComposeView emptyStateView;

  @NonNull
  public final MaterialButton leftButton;

  /**
   * openCardsGroup and turnoverHistoryGroup are held only as View, so a caller needs a cast for
   * anything beyond View methods.
   */
  @NonNull
  public final View openCardsGroup;

  @NonNull
  public final CircleIndicator2 openCardsIndicator;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final MaterialButton rightButton;

  @NonNull
  public final RecyclerView secondaryList;

  /**
   * Binding of the stats view rather than the view itself. Its root must be a LinearLayout,
   * because MainScreenStatsBindingBinding.bind casts to that type.
   */
  @NonNull
  public final MainScreenStatsBindingBinding statsBinding;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested app bar binding wrapped around the view found under toolbar_binding.
   */
  @NonNull
  public final MaterialAppBarBinding toolbarBinding;

  @NonNull
  public final View turnoverHistoryGroup;

  private MainScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView authorizedUsers, @NonNull TextView authorizedUsersBadge, @NonNull TextView captionText, @NonNull ImageView companyLogo, @NonNull TextView countText, @NonNull ComposeView emptyStateView, @NonNull MaterialButton leftButton, @NonNull View openCardsGroup, @NonNull CircleIndicator2 openCardsIndicator, @NonNull RecyclerView primaryList, @NonNull ImageView profileImage, @NonNull MaterialButton rightButton, @NonNull RecyclerView secondaryList, @NonNull MainScreenStatsBindingBinding statsBinding, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialAppBarBinding toolbarBinding, @NonNull View turnoverHistoryGroup) {
    this.rootView = rootView;
    this.authorizedUsers = authorizedUsers;
    this.authorizedUsersBadge = authorizedUsersBadge;
    this.captionText = captionText;
    this.companyLogo = companyLogo;
    this.countText = countText;
    this.emptyStateView = emptyStateView;
    this.leftButton = leftButton;
    this.openCardsGroup = openCardsGroup;
    this.openCardsIndicator = openCardsIndicator;
    this.primaryList = primaryList;
    this.profileImage = profileImage;
    this.rightButton = rightButton;
    this.secondaryList = secondaryList;
    this.statsBinding = statsBinding;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarBinding = toolbarBinding;
    this.turnoverHistoryGroup = turnoverHistoryGroup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new CoordinatorLayout rather than parent; attaching is done
    // by the addView below when requested.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks here to the throw, leaving id at the failed id; no later lookups or
    // nested binds run.
    missingId: {
      id = R.id.authorized_users;
      TextView authorizedUsers = ViewBindings.findChildViewById(rootView, id);
      if (authorizedUsers == null) {
        break missingId;
      }

      id = R.id.authorized_users_badge;
      TextView authorizedUsersBadge = ViewBindings.findChildViewById(rootView, id);
      if (authorizedUsersBadge == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      ComposeView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.left_button;
      MaterialButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.open_cards_group;
      View openCardsGroup = ViewBindings.findChildViewById(rootView, id);
      if (openCardsGroup == null) {
        break missingId;
      }

      id = R.id.open_cards_indicator;
      CircleIndicator2 openCardsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (openCardsIndicator == null) {
        break missingId;
      }

      id = R.id.primary_list;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.right_button;
      MaterialButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.secondary_list;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.stats_binding;
      View statsBindingView = ViewBindings.findChildViewById(rootView, id);
      if (statsBindingView == null) {
        break missingId;
      }
      // Wrapping happens before the swipe_refresh_layout lookup. If stats_binding is not a
      // LinearLayout, the ClassCastException is thrown here, not by the missing-view path.
      MainScreenStatsBindingBinding statsBinding = MainScreenStatsBindingBinding.bind(statsBindingView);

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      // MaterialAppBarBinding.bind receives the toolbar view only after the null check above, so
      // it is never handed null.
      MaterialAppBarBinding toolbarBinding = MaterialAppBarBinding.bind(toolbarBindingView);

      id = R.id.turnover_history_group;
      View turnoverHistoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (turnoverHistoryGroup == null) {
        break missingId;
      }

      return new MainScreenBinding((CoordinatorLayout) rootView, authorizedUsers, authorizedUsersBadge, captionText, companyLogo, countText, emptyStateView, leftButton, openCardsGroup, openCardsIndicator, primaryList, profileImage, rightButton, secondaryList, statsBinding, swipeRefreshLayout, toolbarBinding, turnoverHistoryGroup);
    }
    // If only turnover_history_group is absent, every earlier lookup and both nested binds have
    // already run. id is then R.id.turnover_history_group, and the message ends in
    // id/turnover_history_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
