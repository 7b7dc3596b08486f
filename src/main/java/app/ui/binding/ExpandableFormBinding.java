/*
 * Gives typed access to an expandable form: a header layout with date, icon, status and title
 * views, an expandable description, a footer, and a name text field. Only bind is offered, so the
 * caller supplies an already inflated view whose root must be a LinearLayout. bind looks up nine
 * children by id in a fixed order and throws on the first missing one. Otherwise it returns a
 * holder in which every field is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.ExpandableTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ExpandableFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ExpandableTextView descriptionView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView titleView;

  private ExpandableFormBinding(@NonNull LinearLayout root, @NonNull TextView dateView,
      @NonNull ExpandableTextView descriptionView, @NonNull ImageView iconView,
      @NonNull LinearLayout footerLayout, @NonNull RelativeLayout headerLayout,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameLayout,
      @NonNull TextView statusView, @NonNull TextView titleView) {
    this.root = root;
    this.dateView = dateView;
    this.descriptionView = descriptionView;
    this.iconView = iconView;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.statusView = statusView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpandableFormBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A break leaves this block with id set to the id that was not found, so the code after the
    // block can name it; children found before the failure are discarded.
    missingId: {
      // The lookup order decides which id is reported when several are absent: with both
      // header_layout and et_name missing, the message names header_layout because it is checked
      // first.
      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.expandable_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.description_view;
      ExpandableTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.name_input_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // The constructor takes ten arguments by position, three of them TextView (dateView,
      // statusView, titleView), so swapping those compiles but binds the wrong views. The root
      // cast throws ClassCastException if the root is not a LinearLayout.
      return new ExpandableFormBinding((LinearLayout) rootView, dateView, descriptionView, iconView,
          footerLayout, headerLayout, nameInput, nameLayout, statusView, titleView);
    }
    // The full resource name from getResourceName, such as package:id/et_name, is appended to the
    // message; callers that want to handle this failure must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
