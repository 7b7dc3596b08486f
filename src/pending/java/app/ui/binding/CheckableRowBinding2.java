/*
 * Gives typed access to the six child views of the checkable_row layout, which is rooted in a
 * LinearLayout. inflate builds the layout and calls bind. bind finds each child by id in a fixed
 * order and builds the binding only when all six exist; the first absent child raises a
 * NullPointerException naming its id. The checkbox id is also read by CheckBoxRowBinding, which
 * binds it as a MaterialCheckBox rather than a plain CheckBox.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

/**
 * UI Binding class for checkable_row.xml layout.
 * This class provides type-safe access to UI elements defined in the XML layout.
 */
public final class CheckableRowBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from the id checkbox.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView drawableRight;

  /**
   * A LinearLayout found under len_node, separate from the two text views read from len_marked and
   * len_unmarked.
   */
  @NonNull
  public final LinearLayout lenNode;

  @NonNull
  public final TextView lenMarked;

  @NonNull
  public final TextView lenUnmarked;

  /**
   * A RelativeLayout found under confirm_modification_if_needed.
   */
  @NonNull
  public final RelativeLayout confirmModificationIfNeeded;

  private CheckableRowBinding2(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView drawableRight, @NonNull LinearLayout lenNode,
      @NonNull TextView lenMarked, @NonNull TextView lenUnmarked,
      @NonNull RelativeLayout confirmModificationIfNeeded) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.drawableRight = drawableRight;
    this.lenNode = lenNode;
    this.lenMarked = lenMarked;
    this.lenUnmarked = lenUnmarked;
    this.confirmModificationIfNeeded = confirmModificationIfNeeded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null since addView is called on it. The
   * inflater is told not to attach, so it returns the layout root.
   */
  @NonNull
  public static CheckableRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableRowBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks past the return with id left on that view; if len_marked is absent,
    // the message names R.id.len_marked.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.drawable_right;
      ImageView drawableRight = ViewBindings.findChildViewById(rootView, id);
      if (drawableRight == null) {
        break missingId;
      }

      id = R.id.len_node;
      LinearLayout lenNode = ViewBindings.findChildViewById(rootView, id);
      if (lenNode == null) {
        break missingId;
      }

      id = R.id.len_marked;
      TextView lenMarked = ViewBindings.findChildViewById(rootView, id);
      if (lenMarked == null) {
        break missingId;
      }

      id = R.id.len_unmarked;
      TextView lenUnmarked = ViewBindings.findChildViewById(rootView, id);
      if (lenUnmarked == null) {
        break missingId;
      }

      id = R.id.confirm_modification_if_needed;
      RelativeLayout confirmModificationIfNeeded = ViewBindings.findChildViewById(rootView, id);
      if (confirmModificationIfNeeded == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CheckableRowBinding2((LinearLayout) rootView, checkbox, drawableRight, lenNode,
          lenMarked, lenUnmarked, confirmModificationIfNeeded);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
