/*
 * Holds the two state views of the follow_button layout, btnStateFollow and btnStateFollowing,
 * under a LinearLayout root. bind finds both by id, btn_state_follow first. If one is absent it
 * throws a NullPointerException whose message names that id, so both fields are set on every
 * binding it returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout follow_button. */
public final class FollowButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both state views are typed as plain View, so any view class may carry these ids without a cast
   * failure.
   */
  @NonNull
  public final View btnStateFollow;

  @NonNull
  public final View btnStateFollowing;

  private FollowButtonBinding(@NonNull LinearLayout rootView, @NonNull View btnStateFollow, @NonNull View btnStateFollowing) {
    this.rootView = rootView;
    this.btnStateFollow = btnStateFollow;
    this.btnStateFollowing = btnStateFollowing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.follow_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_state_follow;
      // If this lookup fails, btn_state_following is never searched for, and only btn_state_follow
      // is named.
      View btnStateFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnStateFollow == null) {
        break missingId;
      }

      id = R.id.btn_state_following;
      View btnStateFollowing = ViewBindings.findChildViewById(rootView, id);
      if (btnStateFollowing == null) {
        break missingId;
      }

      return new FollowButtonBinding((LinearLayout) rootView, btnStateFollow, btnStateFollowing);
    }
    // Reached only through a break, when id holds the lookup that returned null. getResourceName
    // turns that id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
