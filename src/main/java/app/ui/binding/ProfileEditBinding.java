/*
 * Gives typed access to a profile editing screen: a ConstraintLayout root with a nested toolbar
 * binding, two titled RecyclerViews, five text input layouts each paired with an edit field, two
 * switches, a progress indicator, a NestedScrollView and a FrameLayout container. bind is the only
 * entry point. It takes an inflated view and resolves twenty child views, the toolbar among them,
 * in a fixed order. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProfileEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included toolbar layout, built by MaterialAppBarBinding.bind from the view
   * found under R.id.toolbar, not a plain view reference.
   */
  @NonNull
  public final MaterialAppBarBinding toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final SwitchMaterial enableSwitch;

  @NonNull
  public final SwitchMaterial notifySwitch;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout container;

  private ProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAppBarBinding toolbar, @NonNull TextView titleText,
      @NonNull RecyclerView itemList, @NonNull TextView subtitleText,
      @NonNull RecyclerView secondList, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout phoneLayout,
      @NonNull TextInputEditText phoneInput, @NonNull TextInputLayout addressLayout,
      @NonNull TextInputEditText addressInput, @NonNull TextInputLayout zipLayout,
      @NonNull TextInputEditText zipInput, @NonNull SwitchMaterial enableSwitch,
      @NonNull SwitchMaterial notifySwitch, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.itemList = itemList;
    this.subtitleText = subtitleText;
    this.secondList = secondList;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.phoneLayout = phoneLayout;
    this.phoneInput = phoneInput;
    this.addressLayout = addressLayout;
    this.addressInput = addressInput;
    this.zipLayout = zipLayout;
    this.zipInput = zipInput;
    this.enableSwitch = enableSwitch;
    this.notifySwitch = notifySwitch;
    this.progressIndicator = progressIndicator;
    this.scrollView = scrollView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup. On any break it still holds the ID that failed,
      // which the code after the block turns into a resource name for the exception message.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child is wrapped right after it is found, so it is bound before any later
      // child is checked. Whatever MaterialAppBarBinding.bind throws propagates from here, ahead
      // of the lookups that follow.
      MaterialAppBarBinding binding_toolbar = MaterialAppBarBinding.bind(toolbar);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.secondList;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      // Each input field is looked up separately from its layout, layout first and then edit text.
      // So a missing nameLayout is reported even when nameInput is absent too; the same holds for
      // the email, phone, address and zip pairs.
      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.addressInput;
      TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.zipLayout;
      TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      id = R.id.zipInput;
      TextInputEditText zipInput = ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      // Both switches are required. The enable switch is checked before the notify switch, which
      // decides which ID the message names when both are absent.
      id = R.id.enableSwitch;
      SwitchMaterial enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.notifySwitch;
      SwitchMaterial notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has succeeded. So
      // a missing child is reported before a wrong root type could raise ClassCastException.
      return new ProfileEditBinding((ConstraintLayout) rootView, binding_toolbar, titleText,
          itemList, subtitleText, secondList, nameLayout, nameInput, emailLayout, emailInput,
          phoneLayout, phoneInput, addressLayout, addressInput, zipLayout, zipInput, enableSwitch,
          notifySwitch, progressIndicator, scrollView, container);
    }
    // Resources.getResourceName turns the numeric ID into its full package:type/entry name, so a
    // missing zip field reads like "Missing required view with ID: <package>:id/zipInput".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
