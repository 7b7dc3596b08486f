/*
 * Finds and holds the three text views of the discount_item layout: createdAt, discountState and
 * title. bind looks them up in a fixed order inside a labeled block, and the first one not found
 * breaks out. The id it was looking for then becomes the message of a NullPointerException, so a
 * binding that is returned has every field set.
 */
package app.ui.binding;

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

/** View binding of layout discount_item. */
public final class DiscountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final TextView discountState;

  @NonNull
  public final TextView title;

  private DiscountItemBinding(@NonNull LinearLayout rootView, @NonNull TextView createdAt, @NonNull TextView discountState, @NonNull TextView title) {
    this.rootView = rootView;
    this.createdAt = createdAt;
    this.discountState = discountState;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found. For
    // example, a layout lacking discount_state leaves R.id.discount_state here, and title is never
    // looked up.
    int id;
    missingId: {
      id = R.id.created_at;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.discount_state;
      TextView discountState = ViewBindings.findChildViewById(rootView, id);
      if (discountState == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All three lookups succeeded by this point. The root must be a LinearLayout or this cast
      // throws.
      return new DiscountItemBinding((LinearLayout) rootView, createdAt, discountState, title);
    }
    // getResourceName turns the int id into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
