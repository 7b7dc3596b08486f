/*
 * Binds the R.layout.activity_peers screen. Its LinearLayout root holds an included app bar, a
 * RecyclerView and a SwipeRefreshLayout. Both inflate overloads end in bind. bind finds the three
 * children in that order and wraps the app bar in a nested MaterialAppBarBinding. The first
 * missing child stops binding with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

/** View binding para R.layout.activity_peers (list + AppBar). */
public final class RefreshListBinding3 implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Nested binding for the included app bar; callers reach its views through it.
   */
  @NonNull public final MaterialAppBarBinding appbar;

  @NonNull public final RecyclerView recyclerListContent;

  @NonNull public final SwipeRefreshLayout containerSwipe;

  private RefreshListBinding3(@NonNull LinearLayout rootView,
      @NonNull MaterialAppBarBinding appbar, @NonNull RecyclerView recyclerListContent,
      @NonNull SwipeRefreshLayout containerSwipe) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.recyclerListContent = recyclerListContent;
    this.containerSwipe = containerSwipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, for use as a screen's content view.
   */
  @NonNull
  public static RefreshListBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params; the addView below attaches the root when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_peers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      View viewAppbar;
      id = R.id.appbar;
      // The app bar view is checked only for presence, then handed whole to
      // MaterialAppBarBinding.bind.
      viewAppbar = ViewBindings.findChildViewById(rootView, id);
      if (viewAppbar == null) {
        break missingId;
      }
      MaterialAppBarBinding binding_appbar = MaterialAppBarBinding.bind(viewAppbar);
      RecyclerView recyclerListContent;
      id = R.id.recyclerListContent;
      recyclerListContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerListContent == null) {
        break missingId;
      }

      SwipeRefreshLayout containerSwipe;
      id = R.id.containerSwipe;
      containerSwipe = ViewBindings.findChildViewById(rootView, id);
      if (containerSwipe == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new RefreshListBinding3((LinearLayout) rootView, binding_appbar, recyclerListContent,
          containerSwipe);
    }
    // id names the lookup that failed, because each break happens right after id is set. For
    // example, a layout without containerSwipe reports that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
