/*
 * Holds typed references to every named view of one bookable card, so callers never repeat the id
 * lookups. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so any instance has every field set. The three row fields are bindings of their
 * own, each built by passing that row's root to its own bind, which gives access to each row's
 * slot view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout bookable_card. */
public final class BookableCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView bookableInfo;

  @NonNull
  public final TextView bookablePricing;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final BookableCardRow1BindingBinding row1Binding;

  @NonNull
  public final BookableCardRow2BindingBinding row2Binding;

  @NonNull
  public final BookableCardRow3BindingBinding row3Binding;

  @NonNull
  public final TextView statusText;

  private BookableCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView bookableInfo, @NonNull TextView bookablePricing, @NonNull TextView dateText, @NonNull ImageView iconImage, @NonNull BookableCardRow1BindingBinding row1Binding, @NonNull BookableCardRow2BindingBinding row2Binding, @NonNull BookableCardRow3BindingBinding row3Binding, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.bookableInfo = bookableInfo;
    this.bookablePricing = bookablePricing;
    this.dateText = dateText;
    this.iconImage = iconImage;
    this.row1Binding = row1Binding;
    this.row2Binding = row2Binding;
    this.row3Binding = row3Binding;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookableCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here, parent only lets LayoutInflater build layout params; the view is attached on the next
    // line. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.bookable_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookableCardBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Any failed lookup breaks out of this block to the throw below. For example, if avatar_image
    // is found but bookable_info is not, the break happens with id equal to R.id.bookable_info,
    // and the message names that id even if later ids are also absent.
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.bookable_info;
      TextView bookableInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookableInfo == null) {
        break missingId;
      }

      id = R.id.bookable_pricing;
      TextView bookablePricing = ViewBindings.findChildViewById(rootView, id);
      if (bookablePricing == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.row1_binding;
      // Found as a plain View, because the row's own bind checks what is inside it.
      View row1BindingView = ViewBindings.findChildViewById(rootView, id);
      if (row1BindingView == null) {
        break missingId;
      }
      // This can throw its own exception for a row that has no slot view, before any later id here
      // is checked.
      BookableCardRow1BindingBinding row1Binding = BookableCardRow1BindingBinding.bind(row1BindingView);

      id = R.id.row2_binding;
      View row2BindingView = ViewBindings.findChildViewById(rootView, id);
      if (row2BindingView == null) {
        break missingId;
      }
      BookableCardRow2BindingBinding row2Binding = BookableCardRow2BindingBinding.bind(row2BindingView);

      id = R.id.row3_binding;
      View row3BindingView = ViewBindings.findChildViewById(rootView, id);
      if (row3BindingView == null) {
        break missingId;
      }
      BookableCardRow3BindingBinding row3Binding = BookableCardRow3BindingBinding.bind(row3BindingView);

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new BookableCardBinding((LinearLayout) rootView, avatarImage, bookableInfo, bookablePricing, dateText, iconImage, row1Binding, row2Binding, row3Binding, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
