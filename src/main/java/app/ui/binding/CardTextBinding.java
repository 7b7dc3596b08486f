/*
 * Binds the card_text layout: a MaterialCardView root holding a body and a title text view.
 * inflate creates and optionally attaches the tree. bind then finds both children by id and wraps
 * them, or throws naming the first id it could not find.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding implements ViewBinding {
  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView titleView;

  @NonNull
  private final MaterialCardView rootView;

  private CardTextBinding(@NonNull final MaterialCardView rootView,
      @NonNull final TextView bodyView, @NonNull final TextView titleView) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that parent only supplies layout params; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.card_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.body_view;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      // title_view_4 is also looked up by AvatarRowBinding, InfoRowBinding and ScrollTextBinding.
      // If this lookup fails after body_view succeeded, the message names title_view_4.
      id = R.id.title_view_4;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root of the wrong type throws ClassCastException,
      // not the missing-view exception.
      return new CardTextBinding((MaterialCardView) rootView, bodyView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
