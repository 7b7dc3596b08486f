/*
 * Binds the form_field layout: a text input for a video URL, a content view, and five included
 * sections held as their own bindings (a settings form, first, primary and secondary rows, and a
 * summary line). bind walks the seven ids in order. Each included section is found as a plain view
 * and then bound by its own bind, so that section's checks run before the next id here is looked
 * up. The first id not found ends the walk with a NullPointerException naming it.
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
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/** View binding of layout form_field. */
public final class FormFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsFormBinding advancedSettings;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final TextInputLayout editTextVideoUrl;

  @NonNull
  public final FormFieldFirstRowBinding firstRow;

  @NonNull
  public final FormFieldPrimaryRowBinding primaryRow;

  @NonNull
  public final FormFieldSecondaryRowBinding secondaryRow;

  @NonNull
  public final SummaryLineBinding summaryLine;

  private FormFieldBinding(@NonNull LinearLayout rootView, @NonNull SettingsFormBinding advancedSettings, @NonNull View contentLayout, @NonNull TextInputLayout editTextVideoUrl, @NonNull FormFieldFirstRowBinding firstRow, @NonNull FormFieldPrimaryRowBinding primaryRow, @NonNull FormFieldSecondaryRowBinding secondaryRow, @NonNull SummaryLineBinding summaryLine) {
    this.rootView = rootView;
    this.advancedSettings = advancedSettings;
    this.contentLayout = contentLayout;
    this.editTextVideoUrl = editTextVideoUrl;
    this.firstRow = firstRow;
    this.primaryRow = primaryRow;
    this.secondaryRow = secondaryRow;
    this.summaryLine = summaryLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if first_row and summary_line are both
    // absent, the walk stops at first_row, and only that name appears in the message.
    int id;
    missingId: {
      id = R.id.advanced_settings;
      View advancedSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettingsView == null) {
        break missingId;
      }
      // SettingsFormBinding.bind runs right after its view is found and before content_layout is
      // checked. An error inside it therefore comes before any later missing id here.
      SettingsFormBinding advancedSettings = SettingsFormBinding.bind(advancedSettingsView);

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_video_url;
      TextInputLayout editTextVideoUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextVideoUrl == null) {
        break missingId;
      }

      id = R.id.first_row;
      View firstRowView = ViewBindings.findChildViewById(rootView, id);
      if (firstRowView == null) {
        break missingId;
      }
      // FormFieldFirstRowBinding.bind needs edit_text_location inside this row and throws its own
      // NullPointerException naming that id if it is absent.
      FormFieldFirstRowBinding firstRow = FormFieldFirstRowBinding.bind(firstRowView);

      id = R.id.primary_row;
      View primaryRowView = ViewBindings.findChildViewById(rootView, id);
      if (primaryRowView == null) {
        break missingId;
      }
      // FormFieldPrimaryRowBinding.bind needs description_input and both text input layouts in
      // this row. A missing one is reported by that method with its own id.
      FormFieldPrimaryRowBinding primaryRow = FormFieldPrimaryRowBinding.bind(primaryRowView);

      id = R.id.secondary_row;
      View secondaryRowView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRowView == null) {
        break missingId;
      }
      FormFieldSecondaryRowBinding secondaryRow = FormFieldSecondaryRowBinding.bind(secondaryRowView);

      id = R.id.summary_line;
      View summaryLineView = ViewBindings.findChildViewById(rootView, id);
      if (summaryLineView == null) {
        break missingId;
      }
      SummaryLineBinding summaryLine = SummaryLineBinding.bind(summaryLineView);

      // Reached only when all seven lookups and the five nested binds succeeded, so every field is
      // non-null.
      return new FormFieldBinding((LinearLayout) rootView, advancedSettings, contentLayout, editTextVideoUrl, firstRow, primaryRow, secondaryRow, summaryLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
