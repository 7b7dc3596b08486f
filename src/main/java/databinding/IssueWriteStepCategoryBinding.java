/*
 * Binds the issue_write_step_category layout to typed fields under a LinearLayout root. bind
 * resolves eight views in a fixed order: logo, date, description, header, name input, category
 * selector, status and title. It constructs the binding only when every one is found. The first
 * lookup that returns null aborts and throws a NullPointerException carrying that id's resource
 * name. inflate only creates the view tree and leaves all lookups to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.view.ExpandableTextView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout issue_write_step_category. */
public final class IssueWriteStepCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView dateView;

  /**
   * The lookup's generic result is assigned straight to ExpandableTextView, so a view of another
   * class under description_view fails with ClassCastException in bind.
   */
  @NonNull
  public final ExpandableTextView descriptionView;

  @NonNull
  public final View headerLayout;

  /**
   * Held as a plain View, unlike selectCategory, which is typed as TextInputLayout.
   */
  @NonNull
  public final View nameInput;

  @NonNull
  public final TextInputLayout selectCategory;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView titleView;

  private IssueWriteStepCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView companyLogo, @NonNull TextView dateView, @NonNull ExpandableTextView descriptionView, @NonNull View headerLayout, @NonNull View nameInput, @NonNull TextInputLayout selectCategory, @NonNull TextView statusView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.dateView = dateView;
    this.descriptionView = descriptionView;
    this.headerLayout = headerLayout;
    this.nameInput = nameInput;
    this.selectCategory = selectCategory;
    this.statusView = statusView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueWriteStepCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueWriteStepCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root instead of parent; attaching happens
    // through addView only when asked.
    View root = inflater.inflate(R.layout.issue_write_step_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueWriteStepCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id still set to the failed id, so later lookups
    // are skipped.
    missingId: {
      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.description_view;
      ExpandableTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.name_input;
      View nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.select_category;
      TextInputLayout selectCategory = ViewBindings.findChildViewById(rootView, id);
      if (selectCategory == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new IssueWriteStepCategoryBinding((LinearLayout) rootView, companyLogo, dateView, descriptionView, headerLayout, nameInput, selectCategory, statusView, titleView);
    }
    // If header_layout is the first id missing, the message reads Missing required view with ID:
    // followed by a name ending in id/header_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
