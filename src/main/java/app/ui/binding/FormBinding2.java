/*
 * Binds a form whose LinearLayout root mixes plain views with four included sections. Each section
 * is wrapped in its own nested binding: SettingsFormBinding, FrameContainerBinding,
 * FormFieldsBinding and SummaryLineBinding. inflate creates the tree from R.layout.form and
 * delegates to bind. bind walks the ids in a fixed order, builds each nested binding as soon as
 * its section's view is found, and throws a NullPointerException naming the first missing id. The
 * constructor stores the root, the four nested bindings and five direct views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameContainerBinding firstSection;

  @NonNull
  public final SettingsFormBinding headerSection;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final FormFieldsBinding secondSection;

  @NonNull
  public final LinearLayout chipContainer;

  @NonNull
  public final SummaryLineBinding footerSection;

  private FormBinding2(@NonNull final LinearLayout rootView,
      @NonNull final SettingsFormBinding headerSection, @NonNull final TextInputLayout inputLayout,
      @NonNull final FrameContainerBinding firstSection,
      @NonNull final FormFieldsBinding secondSection,
      @NonNull final HorizontalScrollView scrollView, @NonNull final TextView labelText,
      @NonNull final LinearLayout chipContainer, @NonNull final Spinner spinner,
      @NonNull final SummaryLineBinding footerSection) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.inputLayout = inputLayout;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.scrollView = scrollView;
    this.labelText = labelText;
    this.chipContainer = chipContainer;
    this.spinner = spinner;
    this.footerSection = footerSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is passed only so the inflater can create layout params that fit it. attachToRoot
    // stays false so the call returns the form's own root rather than the parent, and that root is
    // what bind needs.
    final View root = inflater.inflate(R.layout.form, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check. With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding2 bind(@NonNull final View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    missingId: {
      id = R.id.header_section;
      final View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // Each section view is handed to its binding's bind as soon as it is found. That call
      // therefore runs before the next id here is tried.
      final SettingsFormBinding binding_headerSection = SettingsFormBinding.bind(headerSection);

      id = R.id.input_layout;
      final TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.first_section;
      final View firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }
      final FrameContainerBinding binding_firstSection = FrameContainerBinding.bind(firstSection);

      id = R.id.second_section;
      final View secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }
      final FormFieldsBinding binding_secondSection = FormFieldsBinding.bind(secondSection);

      id = R.id.scroll_view;
      final HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.label_text;
      final TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.chip_container;
      final LinearLayout chipContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipContainer == null) {
        break missingId;
      }

      id = R.id.spinner;
      final Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.footer_section;
      final View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      // The footer is the last lookup, so a form missing it is reported only after every earlier
      // view and section was found.
      final SummaryLineBinding binding_footerSection = SummaryLineBinding.bind(footerSection);

      // The arguments follow the constructor's parameter order, not the order of the field
      // declarations. Keep the call and the constructor in step when adding or removing a section.
      return new FormBinding2((LinearLayout) rootView, binding_headerSection, inputLayout,
          binding_firstSection, binding_secondSection, scrollView, labelText, chipContainer,
          spinner, binding_footerSection);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
