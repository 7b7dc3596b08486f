/*
 * Binds the issue_item layout to typed fields under a LinearLayout root. bind looks up location,
 * row, status and type in that order, and both inflate overloads create the tree and route it
 * through bind. Any missing view ends the lookup and raises a NullPointerException with its
 * resource name, so fields are never null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout issue_item. */
public final class IssueItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView location;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View row;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView type;

  private IssueItemBinding(@NonNull LinearLayout rootView, @NonNull TextView location, @NonNull View row, @NonNull TextView status, @NonNull TextView type) {
    this.rootView = rootView;
    this.location = location;
    this.row = row;
    this.status = status;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root is returned rather than parent; the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.issue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueItemBinding bind(@NonNull View rootView) {
    int id;
    // If status is missing, the break leaves id equal to R.id.status, and the later lookup of type
    // never runs.
    missingId: {
      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.row;
      View row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new IssueItemBinding((LinearLayout) rootView, location, row, status, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
