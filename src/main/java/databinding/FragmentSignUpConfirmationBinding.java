/*
 * Holds direct references to the views of the fragment_sign_up_confirmation layout, so callers
 * need no repeated findViewById lookups. Either inflate creates the view tree and passes its root
 * to bind, or a caller with an existing tree calls bind directly. bind looks up eight views in a
 * fixed order and wraps the toolbar view in a MaterialAppBarBinding. It builds the instance only
 * after every lookup succeeds, so a constructed binding never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_sign_up_confirmation. */
public final class FragmentSignUpConfirmationBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelRequestButton;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final View parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View resendMail;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * This is the nested binding over the toolbar view, not the view itself; the toolbar's views are
   * reached through this object.
   */
  @NonNull
  public final MaterialAppBarBinding toolbar;

  private FragmentSignUpConfirmationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelRequestButton, @NonNull TextView detailText, @NonNull View parentLayout, @NonNull ProgressBar progressBar, @NonNull View resendMail, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull MaterialAppBarBinding toolbar) {
    this.rootView = rootView;
    this.cancelRequestButton = cancelRequestButton;
    this.detailText = detailText;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.resendMail = resendMail;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent rather
    // than the new root, and bind needs the root. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sign_up_confirmation, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the return. id still holds the id that
    // failed, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.cancel_request_button;
      MaterialButton cancelRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelRequestButton == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      View parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resend_mail;
      View resendMail = ViewBindings.findChildViewById(rootView, id);
      if (resendMail == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      MaterialAppBarBinding toolbar = MaterialAppBarBinding.bind(toolbarView);

      return new FragmentSignUpConfirmationBinding((LinearLayout) rootView, cancelRequestButton, detailText, parentLayout, progressBar, resendMail, subtitleText, titleText, toolbar);
    }
    // If detail_text is the first lookup to fail, getResourceName turns that int into text of the
    // form package:id/detail_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
