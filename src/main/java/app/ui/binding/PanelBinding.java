/*
 * Gives typed access to the panel layout, whose root is a LinearLayout, through nested bindings
 * for its header, list and footer children. inflate creates the tree and passes it to bind. bind
 * finds each child by id in order, wraps each in its own binding type and builds the instance. A
 * missing child ends bind with a NullPointerException naming its id. body and getRoot are the same
 * LinearLayout.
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

public final class PanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsFormBinding headerItem;

  @NonNull
  public final TextInputFormBinding listItem;

  /**
   * Not a separate child: bind stores the root view itself here.
   */
  @NonNull
  public final LinearLayout body;

  @NonNull
  public final SummaryLineBinding footerItem;

  private PanelBinding(@NonNull LinearLayout rootView, @NonNull SettingsFormBinding headerItem,
      @NonNull TextInputFormBinding listItem, @NonNull LinearLayout body,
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
  public static PanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params without attaching; when attachToParent is true, parent must
    // be non-null for the addView.
    View root = inflater.inflate(R.layout.panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerItem;
      View headerItem = ViewBindings.findChildViewById(rootView, id);
      if (headerItem == null) {
        break missingId;
      }
      SettingsFormBinding binding_headerItem = SettingsFormBinding.bind(headerItem);

      // This child is looked up under listItem and wrapped as a TextInputFormBinding.
      id = R.id.listItem;
      View listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }
      TextInputFormBinding binding_listItem = TextInputFormBinding.bind(listItem);

      // No lookup is done for body, so it cannot be the reported missing view; id still holds
      // R.id.listItem until the next assignment.
      LinearLayout body = (LinearLayout) rootView;

      id = R.id.footerItem;
      View footerItem = ViewBindings.findChildViewById(rootView, id);
      if (footerItem == null) {
        break missingId;
      }
      SummaryLineBinding binding_footerItem = SummaryLineBinding.bind(footerItem);

      return new PanelBinding((LinearLayout) rootView, binding_headerItem, binding_listItem, body,
          binding_footerItem);
    }
    // For example, if headerItem and listItem are present but footerItem is not, id is
    // R.id.footerItem and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
