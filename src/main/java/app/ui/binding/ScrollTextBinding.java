/*
 * Binds the scroll_text layout: a NestedScrollView root with a body text view and a title text
 * view. inflate builds and optionally attaches the tree. bind looks up body_view, then
 * title_view_4, and wraps them, or throws naming whichever was missing first.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollTextBinding implements ViewBinding {
  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView titleView;

  @NonNull
  private final NestedScrollView rootView;

  private ScrollTextBinding(@NonNull final NestedScrollView rootView,
      @NonNull final TextView bodyView, @NonNull final TextView titleView) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only shapes layout params; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.scroll_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollTextBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    missingId: {
      // These are the same two ids CardTextBinding looks up. Given a card_text tree, these lookups
      // would succeed and the NestedScrollView cast would then throw ClassCastException.
      id = R.id.body_view;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.title_view_4;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ScrollTextBinding((NestedScrollView) rootView, bodyView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
