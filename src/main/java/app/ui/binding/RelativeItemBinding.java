/*
 * Binds the R.layout.item_cambios row, whose root is a RelativeLayout. The row holds a name text,
 * delete and select images, a label layout, a separator and a change-count text. inflate builds
 * the layout and passes it to bind. bind finds the six children by ID in field order, then takes
 * the root itself as the extra public field root, so root and getRoot return the same object. The
 * first missing child stops binding with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

/** View binding para R.layout.item_cambios. */
public final class RelativeItemBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final TextView ctvName;

  @NonNull public final ImageView imageDelete;

  @NonNull public final ImageView imageSelect;

  @NonNull public final LinearLayout labelLayout;

  /**
   * Bound from R.id.separator; each row binding finds its own separator view.
   */
  @NonNull public final View separator;

  @NonNull public final TextView tvChangeCount;

  /** La misma vista raíz. */
  @NonNull public final RelativeLayout root;

  private RelativeItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView ctvName,
      @NonNull ImageView imageDelete, @NonNull ImageView imageSelect,
      @NonNull LinearLayout labelLayout, @NonNull View separator, @NonNull TextView tvChangeCount,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.ctvName = ctvName;
    this.imageDelete = imageDelete;
    this.imageSelect = imageSelect;
    this.labelLayout = labelLayout;
    this.separator = separator;
    this.tvChangeCount = tvChangeCount;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the freshly inflated view. Attachment happens only through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cambios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id naming the missing child, skipping the remaining
    // lookups.
    missingId: {
      TextView ctvName;
      id = R.id.ctvName;
      ctvName = ViewBindings.findChildViewById(rootView, id);
      if (ctvName == null) {
        break missingId;
      }

      ImageView imageDelete;
      id = R.id.imageDelete;
      imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      ImageView imageSelect;
      id = R.id.imageSelect;
      imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      LinearLayout labelLayout;
      id = R.id.labelLayout;
      labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      View separator;
      // ViewBindings.findChildViewById searches below the root, so each ID here must belong to a
      // descendant view.
      id = R.id.separator;
      separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      TextView tvChangeCount;
      id = R.id.tvChangeCount;
      tvChangeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCount == null) {
        break missingId;
      }

      // No lookup is needed for root, because it is the bound view itself. The cast throws
      // ClassCastException for any other root type.
      RelativeLayout root = (RelativeLayout) rootView;

      // The same RelativeLayout is passed twice, once as rootView and once as root.
      return new RelativeItemBinding((RelativeLayout) rootView, ctvName, imageDelete, imageSelect,
          labelLayout, separator, tvChangeCount, root);
    }
    // Turns the failing int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
