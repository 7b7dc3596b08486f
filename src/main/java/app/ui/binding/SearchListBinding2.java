/*
 * Binds a search list screen whose LinearLayout root holds two RecyclerViews, an included app bar,
 * a ProgressBar and a SearchView. Only bind is offered, so the caller inflates and passes the
 * root. bind finds the children in a fixed order, starting with the backup list and then the app
 * bar. It wraps the app bar in a nested MaterialAppBarBinding. The first missing child ends
 * binding with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

/** View binding de lista con búsqueda. */
public final class SearchListBinding2 implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RecyclerView backupListContent;

  @NonNull public final MaterialAppBarBinding appbar;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView recycleViewMyList;

  /**
   * This is the AppCompat SearchView, so the layout must declare that class for the typed lookup
   * in bind to assign without a ClassCastException.
   */
  @NonNull public final SearchView searchView;

  private SearchListBinding2(@NonNull LinearLayout rootView,
      @NonNull RecyclerView backupListContent, @NonNull MaterialAppBarBinding appbar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycleViewMyList,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.backupListContent = backupListContent;
    this.appbar = appbar;
    this.progressBar = progressBar;
    this.recycleViewMyList = recycleViewMyList;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Locals keep the snake_case IDs, and the constructor maps them to camelCase fields; for
      // example, backup_list_content becomes backupListContent.
      RecyclerView backup_list_content;
      id = R.id.backup_list_content;
      backup_list_content = ViewBindings.findChildViewById(rootView, id);
      if (backup_list_content == null) {
        break missingId;
      }

      View viewAppbar;
      id = R.id.appbar;
      // The app bar is checked only for presence, then bound inside by MaterialAppBarBinding.bind.
      viewAppbar = ViewBindings.findChildViewById(rootView, id);
      if (viewAppbar == null) {
        break missingId;
      }
      MaterialAppBarBinding binding_appbar = MaterialAppBarBinding.bind(viewAppbar);
      ProgressBar progress_bar;
      // The progress_bar ID fills the progressBar field.
      id = R.id.progress_bar;
      progress_bar = ViewBindings.findChildViewById(rootView, id);
      if (progress_bar == null) {
        break missingId;
      }

      RecyclerView recycleViewMyList;
      id = R.id.recycleViewMyList;
      recycleViewMyList = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewMyList == null) {
        break missingId;
      }

      SearchView search_view;
      id = R.id.search_view;
      search_view = ViewBindings.findChildViewById(rootView, id);
      if (search_view == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the backup list before the app bar, not the
      // order of the field names.
      return new SearchListBinding2((LinearLayout) rootView, backup_list_content, binding_appbar,
          progress_bar, recycleViewMyList, search_view);
    }
    // id holds the first ID whose lookup returned null, in the order backup list, app bar,
    // progress bar, list, search view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
