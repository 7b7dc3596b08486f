/*
 * Gives typed access to the title text, icon and body text of the title_icon layout. inflate
 * builds the layout and calls bind, which finds the three children by id in order. bind throws a
 * NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

/**
 * UI Binding class for title_icon.xml layout.
 * This class provides type-safe access to UI elements defined in the XML layout.
 */
public final class TitleIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView receiveTitle;

  @NonNull
  public final ImageView receiveTitleIcon;

  @NonNull
  public final TextView receiveText;

  private TitleIconBinding(@NonNull ConstraintLayout rootView, @NonNull TextView receiveTitle,
      @NonNull ImageView receiveTitleIcon, @NonNull TextView receiveText) {
    this.rootView = rootView;
    this.receiveTitle = receiveTitle;
    this.receiveTitleIcon = receiveTitleIcon;
    this.receiveText = receiveText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null. Attaching is done by addView, so the
   * inflater returns the layout root for bind.
   */
  @NonNull
  public static TitleIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks past the return with id on that view, for example
    // R.id.receive_title_icon when the icon is absent.
    missingId: {
      id = R.id.receive_title;
      TextView receiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiveTitle == null) {
        break missingId;
      }

      id = R.id.receive_title_icon;
      ImageView receiveTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (receiveTitleIcon == null) {
        break missingId;
      }

      id = R.id.receive_text;
      TextView receiveText = ViewBindings.findChildViewById(rootView, id);
      if (receiveText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new TitleIconBinding((ConstraintLayout) rootView, receiveTitle, receiveTitleIcon,
          receiveText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
