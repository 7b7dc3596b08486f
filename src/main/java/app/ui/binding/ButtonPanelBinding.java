/*
 * Wraps the button panel layout so callers reach its button, title, subtitle, icon, dividers and
 * footer through typed fields instead of repeated id lookups. A caller either inflates the layout
 * with inflate, which hands the new view to bind, or passes an existing view straight to bind.
 * bind resolves each child by id and stops at the first one that is absent. Otherwise it builds an
 * immutable holder whose getRoot returns the ConstraintLayout it was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private ButtonPanelBinding(@NonNull ConstraintLayout root, @NonNull Button actionButton,
      @NonNull ConstraintLayout bodyLayout, @NonNull View dividerBottom, @NonNull View dividerTop,
      @NonNull LinearLayout footerLayout, @NonNull ImageView iconView,
      @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.root = root;
    this.actionButton = actionButton;
    this.bodyLayout = bodyLayout;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.footerLayout = footerLayout;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; the view is added only below, when attachToParent is true, so it is
    // attached at most once.
    View root = inflater.inflate(R.layout.button_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A missing lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw with id still holding the id that failed. For example, if btn_action is found but
    // header_view is not, the message names header_view.
    missingId: {
      id = R.id.btn_action;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.icon_button_panel;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // bodyLayout is the root view itself rather than a looked-up child, so it and getRoot refer
      // to the same object; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

      id = R.id.tv_subtitle_button_panel;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.button_panel_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Arguments are matched by position; titleView and subtitleView are both TextView, so
      // swapping them would compile yet wire the wrong views.
      return new ButtonPanelBinding((ConstraintLayout) rootView, actionButton, bodyLayout,
          dividerBottom, dividerTop, footerLayout, iconView, subtitleView, titleView);
    }
    // getResourceName yields the full name in the form package:id/entry, so the exception text
    // identifies the missing child by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
