/*
 * Gives typed access to the views of the alt_panel layout, whose root is a LinearLayout. inflate
 * builds the view tree and passes it to bind. bind finds each required child by id in a fixed
 * order, wraps the header, list and footer children in their own nested bindings, and then builds
 * the instance. The first child not found ends the lookup with a NullPointerException naming its
 * id. The body field and getRoot return the same LinearLayout.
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

public final class AltPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsFormBinding headerItem;

  @NonNull
  public final AltListItemBinding listItem;

  /**
   * This is not a separate child: bind fills it with the root view itself, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout body;

  @NonNull
  public final SummaryLineBinding footerItem;

  private AltPanelBinding(@NonNull LinearLayout rootView, @NonNull SettingsFormBinding headerItem,
      @NonNull AltListItemBinding listItem, @NonNull LinearLayout body,
      @NonNull SummaryLineBinding footerItem) {
    this.rootView = rootView;
    this.headerItem = headerItem;
    this.listItem = listItem;
    this.body = body;
    this.footerItem = footerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AltPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params that
    // suit parent without adding it. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.alt_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AltPanelBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerItem;
      View headerItem = ViewBindings.findChildViewById(rootView, id);
      if (headerItem == null) {
        break missingId;
      }
      SettingsFormBinding binding_headerItem = SettingsFormBinding.bind(headerItem);

      id = R.id.altListItem;
      View listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }
      AltListItemBinding binding_listItem = AltListItemBinding.bind(listItem);

      LinearLayout body = (LinearLayout) rootView;

      id = R.id.footerItem;
      View footerItem = ViewBindings.findChildViewById(rootView, id);
      if (footerItem == null) {
        break missingId;
      }
      SummaryLineBinding binding_footerItem = SummaryLineBinding.bind(footerItem);

      return new AltPanelBinding((LinearLayout) rootView, binding_headerItem, binding_listItem, body,
          binding_footerItem);
    }
    // id still holds the last value set before the break. For example, if headerItem is found but
    // altListItem is not, it is R.id.altListItem, and getResourceName expands it to the full
    // package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
