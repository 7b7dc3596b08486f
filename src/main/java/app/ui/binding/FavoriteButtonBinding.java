/*
 * Holds the three children of the favorite_button layout: buttonText, a FrameLayout container and
 * an icon image. inflate creates the layout and hands it to bind. bind checks the children in the
 * order button_text, container, icon and stops at the first missing one with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout favorite_button. */
public final class FavoriteButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  private FavoriteButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonText, @NonNull FrameLayout container, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.container = container;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorite_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind can also wrap a view that was inflated elsewhere. It inflates nothing itself and only
   * looks up children under rootView.
   */
  @NonNull
  public static FavoriteButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.container;
      // The generic result is cast to the variable's type. A view carrying this id that is not a
      // FrameLayout fails with a ClassCastException rather than with the missing-id message.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new FavoriteButtonBinding((LinearLayout) rootView, buttonText, container, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
