/*
 * Gives typed access to the views of a layout whose root is a ConstraintLayout, starting from an
 * already inflated view, since only bind is offered. bind resolves seven children in a fixed
 * order, wraps the included app bar view in its own MaterialAppBarBinding, and passes everything
 * to the private constructor. The first absent view ends the lookups and raises a
 * NullPointerException naming its id. Several fields carry names that differ from the ids they
 * come from, so the ids in bind are the reference for which view each field holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.button.MaterialButton;

/**
 * UI Binding class for a layout.
 * This class provides type-safe access to UI elements defined in the XML layout.
 */
public final class ButtonGuidelinesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a raw view: bind finds the view with id included_app_bar
   * and passes it to MaterialAppBarBinding.bind.
   */
  @NonNull
  public final MaterialAppBarBinding includedRow;

  /**
   * Filled from the view with id positive_button. The three tinyProgressPositiveButton fields
   * likewise come from the progress_positive_button ids.
   */
  @NonNull
  public final MaterialButton previousTinyProgressPositiveButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView tinyProgressPositiveButtonLoadingIcon;

  @NonNull
  public final TextView tinyProgressPositiveButtonTitleIcon;

  @NonNull
  public final TextView tinyProgressPositiveButtonLastUpdatedText;

  private ButtonGuidelinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAppBarBinding includedRow,
      @NonNull MaterialButton previousTinyProgressPositiveButton, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull ImageView tinyProgressPositiveButtonLoadingIcon,
      @NonNull TextView tinyProgressPositiveButtonTitleIcon,
      @NonNull TextView tinyProgressPositiveButtonLastUpdatedText) {
    this.rootView = rootView;
    this.includedRow = includedRow;
    this.previousTinyProgressPositiveButton = previousTinyProgressPositiveButton;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.tinyProgressPositiveButtonLoadingIcon = tinyProgressPositiveButtonLoadingIcon;
    this.tinyProgressPositiveButtonTitleIcon = tinyProgressPositiveButtonTitleIcon;
    this.tinyProgressPositiveButtonLastUpdatedText = tinyProgressPositiveButtonLastUpdatedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGuidelinesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of the block past the return, leaving id on the view not found;
    // if start_guideline is absent, the exception names that id.
    missingId: {
      id = R.id.included_app_bar;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // The nested bind runs only once the include is found, so an absent include is reported here
      // under included_app_bar.
      MaterialAppBarBinding binding_includedRow = MaterialAppBarBinding.bind(includedRow);

      id = R.id.positive_button;
      MaterialButton progressPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (progressPositiveButton == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.progress_positive_button_loading_icon;
      ImageView progressPositiveButtonLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressPositiveButtonLoadingIcon == null) {
        break missingId;
      }

      id = R.id.progress_positive_button_title_icon;
      TextView progressPositiveButtonTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressPositiveButtonTitleIcon == null) {
        break missingId;
      }

      id = R.id.progress_positive_button_last_updated_text;
      TextView progressPositiveButtonLastUpdatedText = ViewBindings.findChildViewById(rootView, id);
      if (progressPositiveButtonLastUpdatedText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown.
      return new ButtonGuidelinesBinding((ConstraintLayout) rootView, binding_includedRow,
          progressPositiveButton, startGuideline, endGuideline, progressPositiveButtonLoadingIcon,
          progressPositiveButtonTitleIcon, progressPositiveButtonLastUpdatedText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
