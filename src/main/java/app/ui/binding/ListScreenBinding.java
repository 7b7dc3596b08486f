/*
 * Binds the list_screen layout, a LinearLayout whose four includes (header, footer, search and
 * empty) are each wrapped in their own binding type. inflate builds and optionally attaches the
 * layout. bind then resolves the includes in order and delegates each include's inner views to
 * that include's own bind. listContainer is not looked up by ID; it is the root itself. The first
 * include that cannot be found becomes a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsFormBinding headerBinding;

  @NonNull
  public final TextInputFormBinding footerBinding;

  @NonNull
  public final SupplyFieldsBinding searchBinding;

  /**
   * The same object as the private root; bind passes one cast reference into both constructor
   * slots.
   */
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final SummaryLineBinding emptyBinding;

  private ListScreenBinding(@NonNull LinearLayout rootView, @NonNull SettingsFormBinding headerBinding,
      @NonNull TextInputFormBinding footerBinding, @NonNull SupplyFieldsBinding searchBinding,
      @NonNull LinearLayout listContainer, @NonNull SummaryLineBinding emptyBinding) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.searchBinding = searchBinding;
    this.listContainer = listContainer;
    this.emptyBinding = emptyBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_include;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // SettingsFormBinding.bind receives the include root and resolves its inner views; this
      // method checks only that the include exists, as it does for the footer and search includes.
      SettingsFormBinding headerBinding = SettingsFormBinding.bind(headerInclude);

      id = R.id.footer_include;
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      TextInputFormBinding footerBinding = TextInputFormBinding.bind(footerInclude);

      id = R.id.search_include;
      View searchInclude = ViewBindings.findChildViewById(rootView, id);
      if (searchInclude == null) {
        break missingId;
      }
      SupplyFieldsBinding searchBinding = SupplyFieldsBinding.bind(searchInclude);

      // This cast sits between the search and empty lookups. A root that is not a LinearLayout
      // therefore throws ClassCastException before empty_include is checked, and a missing
      // empty_include is reported only when the root type is right.
      LinearLayout listContainer = (LinearLayout) rootView;

      id = R.id.empty_include;
      View emptyInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyInclude == null) {
        break missingId;
      }
      SummaryLineBinding emptyBinding = SummaryLineBinding.bind(emptyInclude);

      // listContainer fills both the rootView and listContainer parameters.
      return new ListScreenBinding(listContainer, headerBinding, footerBinding,
          searchBinding, listContainer, emptyBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
