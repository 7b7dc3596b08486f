/*
 * Holds typed references to the views of the scroll_form layout, so callers reach them through
 * fields instead of repeated lookups. Both inflate overloads inflate the layout without attaching
 * it, add it to the parent themselves when asked, and hand the root to bind. bind looks up every
 * required child by ID in a fixed order and builds the binding only when all are found; the first
 * missing one ends the search and is reported by resource name in a NullPointerException. The root
 * must be a CoordinatorLayout, since bind casts it to one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/** View binding of layout scroll_form. */
public final class ScrollFormBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as plain View, so anything more specific needs a cast by the caller.
   */
  @NonNull
  public final View categoryInput;

  @NonNull
  public final MaterialSwitch chipFive;

  @NonNull
  public final MaterialSwitch chipFour;

  @NonNull
  public final MaterialSwitch chipOne;

  @NonNull
  public final MaterialSwitch chipSix;

  @NonNull
  public final MaterialSwitch chipThree;

  @NonNull
  public final MaterialSwitch chipTwo;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final View noteInput;

  @NonNull
  public final Spinner secondSpinner;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialAutoCompleteTextView typeInput;

  @NonNull
  public final TextInputLayout typeLayout;

  /**
   * Private: only bind calls it, after every lookup has succeeded, which is why each field can be
   * marked non-null.
   */
  private ScrollFormBinding(@NonNull CoordinatorLayout rootView, @NonNull View categoryInput, @NonNull MaterialSwitch chipFive, @NonNull MaterialSwitch chipFour, @NonNull MaterialSwitch chipOne, @NonNull MaterialSwitch chipSix, @NonNull MaterialSwitch chipThree, @NonNull MaterialSwitch chipTwo, @NonNull TextInputLayout firstLayout, @NonNull Spinner firstSpinner, @NonNull View noteInput, @NonNull Spinner secondSpinner, @NonNull MaterialButton submitButton, @NonNull MaterialAutoCompleteTextView typeInput, @NonNull TextInputLayout typeLayout) {
    this.rootView = rootView;
    this.categoryInput = categoryInput;
    this.chipFive = chipFive;
    this.chipFour = chipFour;
    this.chipOne = chipOne;
    this.chipSix = chipSix;
    this.chipThree = chipThree;
    this.chipTwo = chipTwo;
    this.firstLayout = firstLayout;
    this.firstSpinner = firstSpinner;
    this.noteInput = noteInput;
    this.secondSpinner = secondSpinner;
    this.submitButton = submitButton;
    this.typeInput = typeInput;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is inflated without a parent to take layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when attaching is wanted; the parent still gives the
    // root its layout params, and inflate returns the layout's own root rather than the parent, so
    // the root is what goes to bind.
    View root = inflater.inflate(R.layout.scroll_form, parent, false);
    // With attachToParent true the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it holds the ID of the first view
    // not found.
    int id;
    missingId: {
      id = R.id.category_input;
      // Returns null when no view with this ID is found under rootView.
      View categoryInput = ViewBindings.findChildViewById(rootView, id);
      if (categoryInput == null) {
        break missingId;
      }

      id = R.id.chip_five;
      // The result type is inferred from the variable; a view with this ID but another type fails
      // with ClassCastException here, not with the missing-ID error.
      MaterialSwitch chipFive = ViewBindings.findChildViewById(rootView, id);
      if (chipFive == null) {
        break missingId;
      }

      id = R.id.chip_four;
      MaterialSwitch chipFour = ViewBindings.findChildViewById(rootView, id);
      if (chipFour == null) {
        break missingId;
      }

      id = R.id.chip_one;
      MaterialSwitch chipOne = ViewBindings.findChildViewById(rootView, id);
      if (chipOne == null) {
        break missingId;
      }

      id = R.id.chip_six;
      MaterialSwitch chipSix = ViewBindings.findChildViewById(rootView, id);
      if (chipSix == null) {
        break missingId;
      }

      id = R.id.chip_three;
      MaterialSwitch chipThree = ViewBindings.findChildViewById(rootView, id);
      if (chipThree == null) {
        break missingId;
      }

      id = R.id.chip_two;
      MaterialSwitch chipTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipTwo == null) {
        break missingId;
      }

      id = R.id.first_layout;
      TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.first_spinner;
      Spinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = R.id.note_input;
      View noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.second_spinner;
      Spinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.type_input;
      MaterialAutoCompleteTextView typeInput = ViewBindings.findChildViewById(rootView, id);
      if (typeInput == null) {
        break missingId;
      }

      id = R.id.type_layout;
      TextInputLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their views; a root that is not a
      // CoordinatorLayout throws ClassCastException at this cast.
      return new ScrollFormBinding((CoordinatorLayout) rootView, categoryInput, chipFive, chipFour, chipOne, chipSix, chipThree, chipTwo, firstLayout, firstSpinner, noteInput, secondSpinner, submitButton, typeInput, typeLayout);
    }
    // Example: if chip_four is absent after the earlier lookups succeed, id is R.id.chip_four and
    // the message ends with its full name in package:id/chip_four form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
