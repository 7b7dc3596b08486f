/*
 * Binds a CardView root to a thumbnail image, an ExpandableTextView description, and title and
 * subtitle texts, using the ids thumbnail, description, expandable_title_text and
 * expandable_subtitle_text. There is no inflate, so the caller inflates the layout and passes its
 * root to bind. bind checks the four ids in that order and throws a NullPointerException naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.ExpandableTextView;

public final class ExpandableCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Typed as the app's ExpandableTextView, so the view with id description must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableTextView description;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ExpandableCardBinding(@NonNull CardView rootView, @NonNull ImageView thumbnail,
      @NonNull ExpandableTextView description, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.description = description;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.description;
      ExpandableTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // expandable_title_text and expandable_subtitle_text are different id resources from the
      // title_text and subtitle_text that CardItemBinding uses, so each layout's lookups stand on
      // their own.
      id = R.id.expandable_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.expandable_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ExpandableCardBinding((CardView) rootView, thumbnail, description, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
