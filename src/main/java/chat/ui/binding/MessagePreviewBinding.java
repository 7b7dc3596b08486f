/*
 * Wraps a layout whose root is itself a MessagePreviewView, exposing it only through getRoot,
 * since there are no child views to look up. inflate creates the view and passes it to bind, which
 * checks it for null and casts it.
 */
package chat.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.getstream.chat.android.ui.message.preview.internal.MessagePreviewView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


public final class MessagePreviewBinding implements ViewBinding {
  @NonNull
  private final MessagePreviewView root;

  private MessagePreviewBinding(@NonNull MessagePreviewView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public MessagePreviewView getRoot() {
    return root;
  }

  @NonNull
  public static MessagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePreviewBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, so null is rejected here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new MessagePreviewBinding((MessagePreviewView) rootView);
  }
}
