/*
 * Binds a LinearLayout screen with two bounding-box text inputs, three buttons, a button toggle
 * group, container layouts, a notice view, a status text, and a summary line with its own text and
 * toggle frame. There is only a bind method, so the caller inflates the layout and passes its
 * root. bind resolves thirteen ids one after another, recording each id before the search so that
 * a miss leaves it pointing at the absent view. It then throws with that view's resource name.
 * When all views are found, it casts the root to LinearLayout and stores every reference.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.IssueWriteSummaryLine;
import com.ixretec.ixretec.view.NoticeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

public final class WriteIssueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TextInputLayout wrappers; the edit text inside each is reached through the layout and is not
   * held by this binding.
   */
  @NonNull
  public final TextInputLayout boundingBoxNeText;

  @NonNull
  public final TextInputLayout boundingBoxSwText;

  @NonNull
  public final MaterialButton buttonSecondaryCopy;

  @NonNull
  public final MaterialButton buttonZoomToBoundingBox;

  @NonNull
  public final MaterialButton buttonPrimaryMobile;

  /**
   * A MaterialButtonToggleGroup coordinates the checked state of the buttons placed inside it.
   */
  @NonNull
  public final MaterialButtonToggleGroup contentToggleGroup;

  @NonNull
  public final LinearLayout fragmentContainerView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final NoticeView noticeView;

  @NonNull
  public final TextView statusTextView;

  /**
   * Held alongside toggleWriteThroatText and toggleWriteThroatToggle, which bind resolves by
   * separate ids searched from the root, not through this view.
   */
  @NonNull
  public final IssueWriteSummaryLine toggleWriteThroat;

  @NonNull
  public final TextView toggleWriteThroatText;

  @NonNull
  public final FrameLayout toggleWriteThroatToggle;

  private WriteIssueBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout boundingBoxNeText, @NonNull TextInputLayout boundingBoxSwText,
      @NonNull MaterialButton buttonSecondaryCopy,
      @NonNull MaterialButton buttonZoomToBoundingBox,
      @NonNull MaterialButton buttonPrimaryMobile,
      @NonNull MaterialButtonToggleGroup contentToggleGroup,
      @NonNull LinearLayout fragmentContainerView, @NonNull FrameLayout mapContainer,
      @NonNull NoticeView noticeView, @NonNull TextView statusTextView,
      @NonNull IssueWriteSummaryLine toggleWriteThroat,
      @NonNull TextView toggleWriteThroatText,
      @NonNull FrameLayout toggleWriteThroatToggle) {
    this.rootView = rootView;
    this.boundingBoxNeText = boundingBoxNeText;
    this.boundingBoxSwText = boundingBoxSwText;
    this.buttonSecondaryCopy = buttonSecondaryCopy;
    this.buttonZoomToBoundingBox = buttonZoomToBoundingBox;
    this.buttonPrimaryMobile = buttonPrimaryMobile;
    this.contentToggleGroup = contentToggleGroup;
    this.fragmentContainerView = fragmentContainerView;
    this.mapContainer = mapContainer;
    this.noticeView = noticeView;
    this.statusTextView = statusTextView;
    this.toggleWriteThroat = toggleWriteThroat;
    this.toggleWriteThroatText = toggleWriteThroatText;
    this.toggleWriteThroatToggle = toggleWriteThroatToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteIssueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bounding_box_ne_text;
      // findChildViewById is generic, so a view with this id but of a class other than
      // TextInputLayout throws ClassCastException at this assignment instead of being reported as
      // missing.
      TextInputLayout boundingBoxNeText = ViewBindings.findChildViewById(rootView, id);
      if (boundingBoxNeText == null) {
        break missingId;
      }

      id = R.id.bounding_box_sw_text;
      TextInputLayout boundingBoxSwText = ViewBindings.findChildViewById(rootView, id);
      if (boundingBoxSwText == null) {
        break missingId;
      }

      id = R.id.button_secondary_copy;
      MaterialButton buttonSecondaryCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondaryCopy == null) {
        break missingId;
      }

      id = R.id.button_zoom_to_bounding_box;
      MaterialButton buttonZoomToBoundingBox = ViewBindings.findChildViewById(rootView, id);
      if (buttonZoomToBoundingBox == null) {
        break missingId;
      }

      id = R.id.button_primary_mobile;
      MaterialButton buttonPrimaryMobile = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryMobile == null) {
        break missingId;
      }

      id = R.id.content_toggle_group;
      MaterialButtonToggleGroup contentToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentToggleGroup == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      LinearLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.notice_view;
      NoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // The three toggle_write_throat ids are searched from the root independently, so the text
      // and toggle views are found wherever they sit beneath it.
      id = R.id.toggle_write_throat;
      IssueWriteSummaryLine toggleWriteThroat = ViewBindings.findChildViewById(rootView, id);
      if (toggleWriteThroat == null) {
        break missingId;
      }

      id = R.id.toggle_write_throat_text;
      TextView toggleWriteThroatText = ViewBindings.findChildViewById(rootView, id);
      if (toggleWriteThroatText == null) {
        break missingId;
      }

      id = R.id.toggle_write_throat_toggle;
      FrameLayout toggleWriteThroatToggle = ViewBindings.findChildViewById(rootView, id);
      if (toggleWriteThroatToggle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new WriteIssueBinding((LinearLayout) rootView, boundingBoxNeText, boundingBoxSwText,
          buttonSecondaryCopy, buttonZoomToBoundingBox, buttonPrimaryMobile, contentToggleGroup,
          fragmentContainerView, mapContainer, noticeView, statusTextView, toggleWriteThroat,
          toggleWriteThroatText, toggleWriteThroatToggle);
    }
    // For instance, if notice_view is absent, id still holds R.id.notice_view and the message ends
    // in id/notice_view. Views listed after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
