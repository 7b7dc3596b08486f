/*
 * Wraps the card_item_3 layout, whose root is a MaterialCardView, with typed references to seven
 * child views. inflate creates the tree, optionally attaches it, and passes it to bind. bind
 * checks each child in turn and builds the binding only when all seven are present. The root is
 * cast rather than looked up, so a root of another type fails only after every lookup has
 * succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixretec.ixretec.R;

public final class CardItemBinding3 implements ViewBinding {
  /**
   * Typed only as View, as activeLine is, so callers get just the base View API for these two.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView counterBadge;

  @NonNull
  public final View activeLine;

  @NonNull
  private final MaterialCardView rootView;

  private CardItemBinding3(@NonNull final MaterialCardView rootView, @NonNull final View divider,
      @NonNull final TextView subtitle, @NonNull final ImageView icon,
      @NonNull final ImageView badge, @NonNull final TextView title,
      @NonNull final TextView counterBadge, @NonNull final View activeLine) {
    this.rootView = rootView;
    this.divider = divider;
    this.subtitle = subtitle;
    this.icon = icon;
    this.badge = badge;
    this.title = title;
    this.counterBadge = counterBadge;
    this.activeLine = activeLine;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding3 bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // There are seven lookups in this order. If, say, the first five succeed and counter_badge is
    // absent, id still holds counter_badge when the break fires, so the message names it and
    // active_line is never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.counter_badge;
      TextView counterBadge = ViewBindings.findChildViewById(rootView, id);
      if (counterBadge == null) {
        break missingId;
      }

      id = R.id.active_line;
      View activeLine = ViewBindings.findChildViewById(rootView, id);
      if (activeLine == null) {
        break missingId;
      }

      // The cast runs last. A root that is not a MaterialCardView throws ClassCastException here
      // instead of the missing-view exception.
      return new CardItemBinding3((MaterialCardView) rootView, divider, subtitle, icon, badge,
          title, counterBadge, activeLine);
    }
    // getResourceName turns the int id into the package:type/name form, so the message ends in
    // something like id/badge rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
