/*
 * Wraps the image viewer item layout, whose root is a single zoomable PhotoView, so callers reach
 * that view through both getRoot and the photoView field. Instances come only from the static
 * inflate and bind methods, which lead to the private constructor.
 */
package chat.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


import com.github.chrisbanes.photoview.PhotoView;

public final class ImageViewerItemBinding implements ViewBinding {
  @NonNull
  private final PhotoView root;

  @NonNull
  public final PhotoView photoView;

  private ImageViewerItemBinding(@NonNull PhotoView root, @NonNull PhotoView photoView) {
    this.root = root;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return root;
  }

  @NonNull
  public static ImageViewerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the view gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_viewer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the photo view, so the same object fills both fields. A root of any other
    // type fails here with ClassCastException.
    PhotoView photoView = (PhotoView) rootView;

    return new ImageViewerItemBinding((PhotoView) rootView, photoView);
  }
}
