/*
 * Holds typed references to a screen with a toolbar, cover and avatar images, start and end icons
 * and guidelines, a title and subtitle, two buttons, a progress indicator and a content group.
 * Only bind exists, so the view must already be inflated and its root must be a ConstraintLayout.
 * bind resolves fourteen children by id, one after another, and throws naming the first one it
 * cannot find. Otherwise all fields are non-null and, being final, stay fixed for the binding's
 * lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Unlike ButtonPanelBinding and TableDetailBinding, this bodyLayout is a separate child found by
   * the body id, not the root itself.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView titleView;

  private ProgressToolbarBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatarImage,
      @NonNull ConstraintLayout bodyLayout, @NonNull ImageView coverImage,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull Group contentGroup, @NonNull Guideline endGuide, @NonNull ImageView endIcon,
      @NonNull ImageView startIcon, @NonNull Guideline startGuide, @NonNull TextView subtitleView,
      @NonNull MaterialToolbar toolbar, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TextView titleView) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.bodyLayout = bodyLayout;
    this.coverImage = coverImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentGroup = contentGroup;
    this.endGuide = endGuide;
    this.endIcon = endIcon;
    this.startIcon = startIcon;
    this.startGuide = startGuide;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
    this.progressIndicator = progressIndicator;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A null lookup breaks out of this block; id then still holds the missing child's id, which
    // the code after the block turns into the exception message.
    missingId: {
      id = R.id.avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.progress_content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      // Guidelines are resolved like any other child, so removing one from the layout makes bind
      // fail even if nothing reads the field.
      id = R.id.end_guide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.start_guide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast at the assignment, so a view of another
      // type under the body id would fail here with ClassCastException rather than returning null.
      id = R.id.body;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // These fifteen arguments are positional, and several types repeat: two MaterialButtons, two
      // Guidelines, four ImageViews and two TextViews. A swap such as startGuide for endGuide
      // therefore compiles but binds the wrong view.
      return new ProgressToolbarBinding((ConstraintLayout) rootView, avatarImage, bodyLayout,
          coverImage, primaryButton, secondaryButton, contentGroup, endGuide, endIcon, startIcon,
          startGuide, subtitleView, toolbar, progressIndicator, titleView);
    }
    // The full resource name, for example package:id/progress_bar, replaces the bare integer in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
