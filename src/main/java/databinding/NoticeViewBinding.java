/*
 * Binds the notice_view layout under a LinearLayout root. bind finds content, divider and icon in
 * that order, and the inflate overloads inflate the layout and pass its root to bind. The first
 * missing id aborts with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout notice_view. */
public final class NoticeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * content and divider are held as plain View; only icon has a narrower type.
   */
  @NonNull
  public final View content;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  private NoticeViewBinding(@NonNull LinearLayout rootView, @NonNull View content, @NonNull View divider, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the notice root itself rather than parent; parent, if given, only shapes its
    // layout params until addView runs.
    View root = inflater.inflate(R.layout.notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeViewBinding bind(@NonNull View rootView) {
    int id;
    // If divider is missing, the break leaves id at R.id.divider, the icon lookup is skipped, and
    // the message names divider.
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new NoticeViewBinding((LinearLayout) rootView, content, divider, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
