/*
 * Wraps one bookable card row whose only named child is its slot view. The bind method serves both
 * inflate and callers that already hold the row root, and every instance it returns has its slot
 * set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout bookable_card_row2_binding. */
public final class BookableCardRow2BindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View slot;

  private BookableCardRow2BindingBinding(@NonNull LinearLayout rootView, @NonNull View slot) {
    this.rootView = rootView;
    this.slot = slot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookableCardRow2BindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookableCardRow2BindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added with addView, so parent must be
    // non-null when attachToParent is true. With no parent, the layout_ attributes on the root
    // give no layout params.
    View root = inflater.inflate(R.layout.bookable_card_row2_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookableCardRow2BindingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slot;
      // Only views below rootView are searched, so the same id in another row of the card does not
      // match here.
      View slot = ViewBindings.findChildViewById(rootView, id);
      if (slot == null) {
        break missingId;
      }

      return new BookableCardRow2BindingBinding((LinearLayout) rootView, slot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the row has no slot. The message gives that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
