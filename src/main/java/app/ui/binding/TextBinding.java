/*
 * Binds a layout made of a ConstraintLayout root and one TextView. inflate builds R.layout.text
 * and hands the root to bind, which requires the text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class TextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  private TextBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.text, parent, false);
    // parent must be non-null when attachToParent is true. Attaching after inflation keeps root as
    // the layout's own root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextBinding bind(@NonNull final View rootView) {
    // With a single child there is no labeled block. The one id is final, and the failure is
    // thrown right where the lookup returns null, naming text_view's resource.
    final int id = R.id.text_view;
    final TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a ConstraintLayout root and runs only after the text view was found.
    return new TextBinding((ConstraintLayout) rootView, textView);
  }
}
