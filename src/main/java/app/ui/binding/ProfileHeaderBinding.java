/*
 * Holds typed references into the profile_header layout: a LinearLayout root with an expandable
 * description, a count label, a stats container, a list and two follow buttons. inflate creates
 * the tree and passes it to bind. bind finds six children by id in order, then casts the root into
 * actionsLayout and builds the binding. It throws with the resource name of the first child not
 * found.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.view.ExpandableTextView;
import com.ixretec.ixretec.view.channels.FollowButton;

public final class ProfileHeaderBinding implements ViewBinding {
  /**
   * The root itself: bind casts rootView into this field, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ExpandableTextView descriptionView;

  /**
   * followButton and followingButton share one type and come from follow_button and
   * following_button. Mixing up their positions in the constructor call compiles silently.
   */
  @NonNull
  public final FollowButton followButton;

  @NonNull
  public final FollowButton followingButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  private final LinearLayout rootView;

  private ProfileHeaderBinding(@NonNull final LinearLayout rootView,
      @NonNull final ExpandableTextView descriptionView, @NonNull final TextView countView,
      @NonNull final ConstraintLayout statsLayout, @NonNull final RecyclerView recyclerView,
      @NonNull final FollowButton followButton, @NonNull final FollowButton followingButton,
      @NonNull final LinearLayout actionsLayout) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.countView = countView;
    this.statsLayout = statsLayout;
    this.recyclerView = recyclerView;
    this.followButton = followButton;
    this.followingButton = followingButton;
    this.actionsLayout = actionsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // For example, if the description, count and stats views are found but recycler_view is not,
    // id holds recycler_view at the break, and neither follow button is searched.
    missingId: {
      id = R.id.description_view;
      ExpandableTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.stats_layout;
      ConstraintLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.follow_button;
      FollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.following_button;
      FollowButton followingButton = ViewBindings.findChildViewById(rootView, id);
      if (followingButton == null) {
        break missingId;
      }

      // This cast runs after all six lookups. A non-LinearLayout root throws ClassCastException
      // rather than the missing-view exception.
      LinearLayout actionsLayout = (LinearLayout) rootView;

      return new ProfileHeaderBinding((LinearLayout) rootView, descriptionView, countView,
          statsLayout, recyclerView, followButton, followingButton, actionsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
