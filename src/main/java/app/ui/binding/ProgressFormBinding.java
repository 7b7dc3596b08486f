/*
 * Binds a ConstraintLayout form holding two included layouts, a toolbar and a content bar, plus
 * one text input layout with its edit field and a linear progress indicator. bind is the only
 * entry point. It resolves the five children in order, wraps the two included roots in their own
 * binding types, and throws a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProgressFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialAppBarBinding toolbar;

  /**
   * Binding for the included content bar, created by ImageTextPairBinding.bind from the view found
   * under R.id.contentBar.
   */
  @NonNull
  public final ImageTextPairBinding contentBar;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  private ProgressFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAppBarBinding toolbar, @NonNull ImageTextPairBinding contentBar,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputText,
      @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentBar = contentBar;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is looked up first, so when it and later children are all missing, the message
      // names toolbar.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      MaterialAppBarBinding binding_toolbar = MaterialAppBarBinding.bind(toolbar);

      id = R.id.contentBar;
      View contentBar = ViewBindings.findChildViewById(rootView, id);
      if (contentBar == null) {
        break missingId;
      }
      // The content bar is wrapped right after its lookup, once the toolbar's binding already
      // exists. An exception from either nested bind propagates out of this method before
      // inputLayout is examined.
      ImageTextPairBinding binding_contentBar = ImageTextPairBinding.bind(contentBar);

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputText;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root cast happens last, once all five children have been found.
      return new ProgressFormBinding((ConstraintLayout) rootView, binding_toolbar, binding_contentBar,
          inputLayout, inputText, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
