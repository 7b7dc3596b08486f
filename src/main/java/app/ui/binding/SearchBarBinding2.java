/*
 * Gives typed access to a layout rooted in a LinearLayout, starting from an already inflated view,
 * since only bind is offered. bind finds the search input, wraps the included header in its own
 * IncludedHeaderBinding, and takes the root itself as rootTop. It then finds three more children
 * and passes all of them to the private constructor. The first absent view raises a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

/**
 * UI Binding class for a layout.
 * This class provides type-safe access to UI elements defined in the XML layout.
 */
public final class SearchBarBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  /**
   * A nested binding built from the view with id included_header.
   */
  @NonNull
  public final IncludedHeaderBinding includedHeader;

  /**
   * Same object as rootView, filled by casting the root.
   */
  @NonNull
  public final LinearLayout rootTop;

  @NonNull
  public final ConstraintLayout persistentCardSavescreenDetailsButtons;

  /**
   * Typed as a ProgressBar and found under toolbar_hamburger.
   */
  @NonNull
  public final ProgressBar toolbarHamburger;

  @NonNull
  public final ImageButton buttonClearSearchValue;

  private SearchBarBinding2(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull IncludedHeaderBinding includedHeader, @NonNull LinearLayout rootTop,
      @NonNull ConstraintLayout persistentCardSavescreenDetailsButtons,
      @NonNull ProgressBar toolbarHamburger, @NonNull ImageButton buttonClearSearchValue) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.includedHeader = includedHeader;
    this.rootTop = rootTop;
    this.persistentCardSavescreenDetailsButtons = persistentCardSavescreenDetailsButtons;
    this.toolbarHamburger = toolbarHamburger;
    this.buttonClearSearchValue = buttonClearSearchValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks past the return with id left on that view, for example
    // R.id.search_input if the input is absent.
    missingId: {
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.included_header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The nested bind runs only once the include is found, so an absent include is reported here
      // under included_header.
      IncludedHeaderBinding binding_includedHeader = IncludedHeaderBinding.bind(includedHeader);

      // Cast rather than looked up, since the child lookups search below the root. A root that is
      // not a LinearLayout fails here with ClassCastException.
      LinearLayout rootTop = (LinearLayout) rootView;

      id = R.id.persistent_card_savescreen_details_buttons;
      ConstraintLayout persistentCardSavescreenDetailsButtons = ViewBindings.findChildViewById(rootView, id);
      if (persistentCardSavescreenDetailsButtons == null) {
        break missingId;
      }

      id = R.id.toolbar_hamburger;
      ProgressBar toolbarHamburger = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHamburger == null) {
        break missingId;
      }

      id = R.id.button_clear_search_value;
      ImageButton buttonClearSearchValue = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearSearchValue == null) {
        break missingId;
      }

      return new SearchBarBinding2((LinearLayout) rootView, searchInput, binding_includedHeader,
          rootTop, persistentCardSavescreenDetailsButtons, toolbarHamburger, buttonClearSearchValue);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
