/*
 * Binds a settings form whose root is a ConstraintLayout. bind looks up 15 views by ID in a fixed
 * order: a save button, an address field, a notice, a status text, six switches, two Groups and
 * three text input layouts. The first missing one stops binding with a NullPointerException naming
 * its ID. Only when all 15 are found does it call the constructor. The constructor stores them and
 * then looks up 13 further views from the root itself, without the missing-view check that bind
 * applies. Only bind is offered, so the caller inflates the layout and passes its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.NoticeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding de formulario con interruptores. */
public final class SettingsFormBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final MaterialButton btnSave;

  @NonNull public final TextInputEditText etAddress;

  @NonNull public final NoticeView noticeGeneric;

  @NonNull public final TextView tvStatus;

  @NonNull public final SwitchMaterial swStun;

  @NonNull public final SwitchMaterial swTurn;

  @NonNull public final SwitchMaterial swLibp2p;

  @NonNull public final SwitchMaterial swApScanner;

  @NonNull public final SwitchMaterial swBleInviteFallback;

  @NonNull public final SwitchMaterial swInstallListener;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing
   * grpStun or grpTurn shows or hides those views together.
   */
  @NonNull public final Group grpStun;

  @NonNull public final Group grpTurn;

  /**
   * One of three text input layouts that bind requires, along with tilTurnUrl and tilTurnUser.
   */
  @NonNull public final TextInputLayout tilStunUrl;

  @NonNull public final TextInputLayout tilTurnUrl;

  @NonNull public final TextInputLayout tilTurnUser;


  /** The message writer's settings: looked up in the same root as the views above. */
  @NonNull public final MaterialButton buttonSettings;

  /**
   * One of the 13 fields the constructor fills by its own lookup rather than through bind's
   * checked sequence.
   */
  @NonNull public final SwitchMaterial settingSilent;

  @NonNull public final SwitchMaterial settingDisableReplies;

  @NonNull public final LinearLayout settingsEvents;

  @NonNull public final SwitchMaterial settingSignUp;

  /**
   * Looked up from R.id.toggle_three in the constructor.
   */
  @NonNull public final SwitchMaterial toggleThree;

  @NonNull public final LinearLayout settingsSignUpEvents;

  @NonNull public final SwitchMaterial settingCapacity;

  @NonNull public final TextInputLayout textViewCapacity;

  @NonNull public final SwitchMaterial settingEventDate;

  @NonNull public final TextInputLayout textViewEventDate;

  @NonNull public final TextInputLayout textViewEventTime;

  /**
   * The last of the constructor's own lookups, from R.id.notice_private; it is separate from
   * noticeGeneric, which bind checks.
   */
  @NonNull public final NoticeView noticePrivate;

  private SettingsFormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText etAddress, @NonNull NoticeView noticeGeneric,
      @NonNull TextView tvStatus, @NonNull SwitchMaterial swStun, @NonNull SwitchMaterial swTurn,
      @NonNull SwitchMaterial swLibp2p, @NonNull SwitchMaterial swApScanner,
      @NonNull SwitchMaterial swBleInviteFallback, @NonNull SwitchMaterial swInstallListener,
      @NonNull Group grpStun, @NonNull Group grpTurn, @NonNull TextInputLayout tilStunUrl,
      @NonNull TextInputLayout tilTurnUrl, @NonNull TextInputLayout tilTurnUser) {
    // The first 16 assignments take the values bind already checked. The lookups after them read
    // from this same root.
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAddress = etAddress;
    this.noticeGeneric = noticeGeneric;
    this.tvStatus = tvStatus;
    this.swStun = swStun;
    this.swTurn = swTurn;
    this.swLibp2p = swLibp2p;
    this.swApScanner = swApScanner;
    this.swBleInviteFallback = swBleInviteFallback;
    this.swInstallListener = swInstallListener;
    this.grpStun = grpStun;
    this.grpTurn = grpTurn;
    this.tilStunUrl = tilStunUrl;
    this.tilTurnUrl = tilTurnUrl;
    this.tilTurnUser = tilTurnUser;
    // These lookups use snake_case IDs and go through findChildViewById, so each searches the
    // views below the root. None of them sets bind's id or can reach the missing-view exception.
    this.buttonSettings = ViewBindings.findChildViewById(rootView, R.id.button_settings);
    this.settingSilent = ViewBindings.findChildViewById(rootView, R.id.setting_silent);
    this.settingDisableReplies = ViewBindings.findChildViewById(rootView, R.id.setting_disable_replies);
    this.settingsEvents = ViewBindings.findChildViewById(rootView, R.id.settings_events);
    this.settingSignUp = ViewBindings.findChildViewById(rootView, R.id.setting_sign_up);
    this.toggleThree = ViewBindings.findChildViewById(rootView, R.id.toggle_three);
    this.settingsSignUpEvents = ViewBindings.findChildViewById(rootView, R.id.settings_sign_up_events);
    this.settingCapacity = ViewBindings.findChildViewById(rootView, R.id.setting_capacity);
    this.textViewCapacity = ViewBindings.findChildViewById(rootView, R.id.text_view_capacity);
    this.settingEventDate = ViewBindings.findChildViewById(rootView, R.id.setting_event_date);
    this.textViewEventDate = ViewBindings.findChildViewById(rootView, R.id.text_view_event_date);
    this.textViewEventTime = ViewBindings.findChildViewById(rootView, R.id.text_view_event_time);
    this.noticePrivate = ViewBindings.findChildViewById(rootView, R.id.notice_private);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming that view, so the order of these 15 blocks
    // decides which ID a broken layout reports.
    missingId: {
      MaterialButton btnSave;
      id = R.id.btnSave;
      btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      TextInputEditText etAddress;
      id = R.id.etAddress;
      etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      NoticeView noticeGeneric;
      id = R.id.noticeGeneric;
      noticeGeneric = ViewBindings.findChildViewById(rootView, id);
      if (noticeGeneric == null) {
        break missingId;
      }

      TextView tvStatus;
      id = R.id.tvStatus;
      tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      SwitchMaterial swStun;
      id = R.id.swStun;
      swStun = ViewBindings.findChildViewById(rootView, id);
      if (swStun == null) {
        break missingId;
      }

      SwitchMaterial swTurn;
      id = R.id.swTurn;
      swTurn = ViewBindings.findChildViewById(rootView, id);
      if (swTurn == null) {
        break missingId;
      }

      SwitchMaterial swLibp2p;
      id = R.id.swLibp2p;
      swLibp2p = ViewBindings.findChildViewById(rootView, id);
      if (swLibp2p == null) {
        break missingId;
      }

      SwitchMaterial swApScanner;
      id = R.id.swApScanner;
      swApScanner = ViewBindings.findChildViewById(rootView, id);
      if (swApScanner == null) {
        break missingId;
      }

      SwitchMaterial swBleInviteFallback;
      id = R.id.swBleInviteFallback;
      swBleInviteFallback = ViewBindings.findChildViewById(rootView, id);
      if (swBleInviteFallback == null) {
        break missingId;
      }

      SwitchMaterial swInstallListener;
      id = R.id.swInstallListener;
      swInstallListener = ViewBindings.findChildViewById(rootView, id);
      if (swInstallListener == null) {
        break missingId;
      }

      Group grpStun;
      id = R.id.grpStun;
      // Groups are looked up like any other view because a ConstraintLayout Group is itself a View
      // in the hierarchy.
      grpStun = ViewBindings.findChildViewById(rootView, id);
      if (grpStun == null) {
        break missingId;
      }

      Group grpTurn;
      id = R.id.grpTurn;
      grpTurn = ViewBindings.findChildViewById(rootView, id);
      if (grpTurn == null) {
        break missingId;
      }

      TextInputLayout tilStunUrl;
      id = R.id.tilStunUrl;
      tilStunUrl = ViewBindings.findChildViewById(rootView, id);
      if (tilStunUrl == null) {
        break missingId;
      }

      TextInputLayout tilTurnUrl;
      id = R.id.tilTurnUrl;
      tilTurnUrl = ViewBindings.findChildViewById(rootView, id);
      if (tilTurnUrl == null) {
        break missingId;
      }

      TextInputLayout tilTurnUser;
      id = R.id.tilTurnUser;
      tilTurnUser = ViewBindings.findChildViewById(rootView, id);
      if (tilTurnUser == null) {
        break missingId;
      }

      // Only the 15 checked views are passed in; the other 13 fields are filled inside the
      // constructor. The cast requires a ConstraintLayout root.
      return new SettingsFormBinding((ConstraintLayout) rootView, btnSave, etAddress, noticeGeneric,
          tvStatus, swStun, swTurn, swLibp2p, swApScanner, swBleInviteFallback, swInstallListener,
          grpStun, grpTurn, tilStunUrl, tilTurnUrl, tilTurnUser);
    }
    // Reached only through a break, with id holding the first of the 15 required IDs that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
