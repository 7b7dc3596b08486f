/*
 * Binds the quick_reply layout's cancel button, reply input, progress bar and submit button under
 * a LinearLayout root. Callers get an instance through inflate, which inflates and then calls
 * bind, or through bind on an existing tree. bind checks the four ids in declaration order and
 * throws a NullPointerException naming the first one not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/** View binding of layout quick_reply. */
public final class QuickReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Bound as the TextInputLayout container; the text field inside it has no field of its own in
   * this binding.
   */
  @NonNull
  public final TextInputLayout inputQuickReply;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton submitButton;

  private QuickReplyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton, @NonNull TextInputLayout inputQuickReply, @NonNull ProgressBar progressBar, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.inputQuickReply = inputQuickReply;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the quick_reply root, not parent, reaches bind; addView
    // attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickReplyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the constructor to the throw, with id left at the failed id.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.input_quick_reply;
      TextInputLayout inputQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (inputQuickReply == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new QuickReplyBinding((LinearLayout) rootView, cancelButton, inputQuickReply, progressBar, submitButton);
    }
    // If submit_button alone is missing, the three earlier views were found, but the message still
    // reports id/submit_button and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
