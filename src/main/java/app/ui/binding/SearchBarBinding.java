/*
 * Binds search_bar, a LinearLayout with a text field, an included profile header, a progress view
 * and a submit button; MessageDetailBinding uses it for its reply box. bind finds the four
 * children by ID in that order. It wraps the profile view in an IncludedHeaderBinding, so its two
 * images are reached through imageViewProfile.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/** View binding of layout search_bar. */
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextReply;

  @NonNull
  public final IncludedHeaderBinding imageViewProfile;

  @NonNull
  public final View progressBarSendReply;

  @NonNull
  public final MaterialButton replySubmitBtn;

  private SearchBarBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextReply, @NonNull IncludedHeaderBinding imageViewProfile, @NonNull View progressBarSendReply, @NonNull MaterialButton replySubmitBtn) {
    this.rootView = rootView;
    this.editTextReply = editTextReply;
    this.imageViewProfile = imageViewProfile;
    this.progressBarSendReply = progressBarSendReply;
    this.replySubmitBtn = replySubmitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_text_reply;
      EditText editTextReply = ViewBindings.findChildViewById(rootView, id);
      if (editTextReply == null) {
        break missingId;
      }

      id = R.id.image_view_profile;
      // Looked up as a plain View because what the binding keeps is the IncludedHeaderBinding
      // built from it on the next line.
      View imageViewProfileView = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfileView == null) {
        break missingId;
      }
      // Runs before progress_bar_send_reply and reply_submit_btn are looked up, so a missing
      // primary_image or secondary_image inside the profile view throws from
      // IncludedHeaderBinding.bind, naming that image, before the later two are checked.
      IncludedHeaderBinding imageViewProfile = IncludedHeaderBinding.bind(imageViewProfileView);

      id = R.id.progress_bar_send_reply;
      View progressBarSendReply = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSendReply == null) {
        break missingId;
      }

      id = R.id.reply_submit_btn;
      MaterialButton replySubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (replySubmitBtn == null) {
        break missingId;
      }

      return new SearchBarBinding((LinearLayout) rootView, editTextReply, imageViewProfile, progressBarSendReply, replySubmitBtn);
    }
    // Covers only the four IDs looked up here; errors from inside the profile header come from
    // IncludedHeaderBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
