/*
 * Gives typed handles to the text and image views of a card item whose root is a MaterialCardView,
 * and getRoot returns that type. The inflate method builds the card and hands the root to bind.
 * Bind checks each id in a fixed order and constructs the instance only when all are found;
 * otherwise it throws, naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixretec.ixretec.R;

/** View binding of layout card_item. */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView leadingImage;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView trailingImage;

  private CardItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView leadingImage, @NonNull TextView summary, @NonNull TextView titleText, @NonNull ImageView trailingImage) {
    this.rootView = rootView;
    this.leadingImage = leadingImage;
    this.summary = summary;
    this.titleText = titleText;
    this.trailingImage = trailingImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater gets parent only for layout params. Attaching happens on the next line, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. At the throw below, it is the first id that was
    // missing.
    int id;
    missingId: {
      id = R.id.leading_image;
      // The result is cast to the variable's type, so a view of another class at this id fails
      // here with ClassCastException.
      ImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.trailing_image;
      ImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
      if (trailingImage == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed.
      return new CardItemBinding((MaterialCardView) rootView, leadingImage, summary, titleText, trailingImage);
    }
    // For example, if leading_image and summary are present but title_text is absent, the block is
    // left at the title check, and title_text is named even if trailing_image is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
