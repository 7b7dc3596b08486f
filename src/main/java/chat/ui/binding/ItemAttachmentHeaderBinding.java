/*
 * Binds the attachment header layout, a LinearLayoutCompat holding an image and two text views, to
 * typed fields. inflate builds the view tree and hands it to bind. bind resolves each required
 * child by id and throws if any is absent, so a returned binding has every field set. The
 * contentLayout field and getRoot return the same root object.
 */
package chat.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ItemAttachmentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private ItemAttachmentHeaderBinding(@NonNull LinearLayoutCompat root,
      @NonNull ImageView imageView, @NonNull LinearLayoutCompat contentLayout,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.root = root;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemAttachmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent. The parent still
    // supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_attachment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentHeaderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it.
    int id;
    missingId: {
      id = R.id.header_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The content layout is the root itself, so it is cast rather than searched for, because
      // findChildViewById looks only below the root.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = R.id.attachment_primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.attachment_secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new ItemAttachmentHeaderBinding((LinearLayoutCompat) rootView, imageView, contentLayout, primaryText, secondaryText);
    }
    // This line is reached only by a break, so id names the first view in lookup order that was
    // not found. For example, if the image is found but the primary text is not, the message names
    // attachment_primary_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
