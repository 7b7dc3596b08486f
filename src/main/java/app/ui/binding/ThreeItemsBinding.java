/*
 * Holds typed references to a ConstraintLayout root, a button and three nested TextViewBinding
 * children. There is no inflate method, so callers inflate the layout and pass its root to bind.
 * bind looks up the button, then the first, second and third items by id, wrapping each item in
 * its own TextViewBinding. The first child not found ends bind with a NullPointerException naming
 * its id. container is the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class ThreeItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Filled with the root view by bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewBinding firstItem;

  @NonNull
  public final TextViewBinding secondItem;

  @NonNull
  public final TextViewBinding thirdItem;

  private ThreeItemsBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout container, @NonNull TextViewBinding firstItem,
      @NonNull TextViewBinding secondItem, @NonNull TextViewBinding thirdItem) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeItemsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // There is no lookup here, so container cannot be the reported missing view; id still holds
      // R.id.button.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.firstItem;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      // Each item gets a separate TextViewBinding built from its own child view, so the three
      // fields never share an instance.
      TextViewBinding binding_firstItem = TextViewBinding.bind(firstItem);

      id = R.id.secondItem;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      TextViewBinding binding_secondItem = TextViewBinding.bind(secondItem);

      id = R.id.thirdItem;
      View thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }
      TextViewBinding binding_thirdItem = TextViewBinding.bind(thirdItem);

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException once all
      // lookups have passed.
      return new ThreeItemsBinding((ConstraintLayout) rootView, button, container, binding_firstItem,
          binding_secondItem, binding_thirdItem);
    }
    // For example, if the button, firstItem and secondItem are found but thirdItem is not, id is
    // R.id.thirdItem and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
