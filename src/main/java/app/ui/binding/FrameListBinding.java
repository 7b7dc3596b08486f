/*
 * Binds a FrameLayout root holding a single RecyclerView. Only bind is offered, so the caller
 * inflates the layout and passes its root. A missing RecyclerView throws a NullPointerException
 * naming its ID, and a root that is not a FrameLayout throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

/** View binding de lista en FrameLayout. */
public final class FrameListBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final RecyclerView frameListContent;

  private FrameListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView frameListContent) {
    this.rootView = rootView;
    this.frameListContent = frameListContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameListBinding bind(@NonNull View rootView) {
    int id;
    // The block holds a single lookup; a null result breaks out with id set to frameListContent's
    // ID.
    missingId: {

      RecyclerView frameListContent;
      id = R.id.frameListContent;
      frameListContent = ViewBindings.findChildViewById(rootView, id);
      if (frameListContent == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only below it.
      return new FrameListBinding((FrameLayout) rootView, frameListContent);
    }
    // The ID is turned into its resource name so the message shows a readable name rather than an
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
