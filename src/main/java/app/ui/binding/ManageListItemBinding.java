/*
 * Binds manage_list_item, a LinearLayout row of four text views and one image. bind looks the five
 * up in the order approval state, logo, name, prefix number, title. It passes them to the private
 * constructor only when all are present. Callers then set content through the public fields and
 * reach the row through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout manage_list_item. */
public final class ManageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approvalState;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView prefixNumber;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order matches the lookup order in bind; the fields are final, so a binding stays tied
   * to the views it was built with.
   */
  private ManageListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView approvalState, @NonNull ImageView companyLogo, @NonNull TextView companyName, @NonNull TextView prefixNumber, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.approvalState = approvalState;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.prefixNumber = prefixNumber;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout parameters only; when attachToParent is true the root is added
   * with addView, and the returned binding still wraps the root, not the parent.
   */
  @NonNull
  public static ManageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each of the five lookups follows the same pattern: set id, search by it, and break on null
    // so the error names that ID; a row lacking only title_text passes four checks and breaks on
    // the fifth.
    missingId: {
      id = R.id.approval_state;
      TextView approvalState = ViewBindings.findChildViewById(rootView, id);
      if (approvalState == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.prefix_number;
      TextView prefixNumber = ViewBindings.findChildViewById(rootView, id);
      if (prefixNumber == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ManageListItemBinding((LinearLayout) rootView, approvalState, companyLogo, companyName, prefixNumber, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
