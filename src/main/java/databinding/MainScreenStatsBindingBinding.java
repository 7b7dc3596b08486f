/*
 * Wraps the root of the main_screen_stats_binding layout and exposes only that LinearLayout root;
 * bind performs no id lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixretec.ixretec.R;

/** View binding of layout main_screen_stats_binding. */
public final class MainScreenStatsBindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MainScreenStatsBindingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenStatsBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenStatsBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_screen_stats_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenStatsBindingBinding bind(@NonNull View rootView) {
    // The explicit check fails with a NullPointerException whose message is rootView. A null root
    // is never passed to the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // MainScreenBinding passes its stats_binding view here, so that view must be a LinearLayout or
    // this cast throws ClassCastException.
    return new MainScreenStatsBindingBinding((LinearLayout) rootView);
  }
}
