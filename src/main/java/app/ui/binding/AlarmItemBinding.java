/*
 * Binds an inflated alarm list item to typed fields. bind looks up five child views by resource id
 * in a fixed order and passes them, with the LinearLayout root, to the private constructor, which
 * only stores them. The first lookup that yields null stops the sequence, and that id's resource
 * name goes into a NullPointerException. Callers therefore get either a fully populated binding or
 * an exception, never a partial one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.alarm.AlarmButtonView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class AlarmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmButtonView alarmButton;

  @NonNull
  public final SwitchMaterial enabledSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SwitchMaterial testSwitch;

  @NonNull
  public final TextView cancelHint;

  private AlarmItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final AlarmButtonView alarmButton, @NonNull final TextView titleText,
      @NonNull final SwitchMaterial enabledSwitch, @NonNull final SwitchMaterial testSwitch,
      @NonNull final TextView cancelHint) {
    this.rootView = rootView;
    this.testSwitch = testSwitch;
    this.cancelHint = cancelHint;
    this.alarmButton = alarmButton;
    this.titleText = titleText;
    this.enabledSwitch = enabledSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout. The cast at the return fails with ClassCastException
   * otherwise, but only after all five children have been found.
   */
  @NonNull
  public static AlarmItemBinding bind(@NonNull final View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    // A break out of this labeled block is the only way to reach the throw below, because a
    // complete lookup returns from inside it. So when the throw runs, id always holds the id that
    // came back null.
    missingId: {
      id = R.id.alarm_button;
      final AlarmButtonView alarmButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmButton == null) {
        break missingId;
      }

      id = R.id.alarm_title_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.enabled_switch;
      final SwitchMaterial enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.test_switch;
      final SwitchMaterial testSwitch = ViewBindings.findChildViewById(rootView, id);
      if (testSwitch == null) {
        break missingId;
      }

      id = R.id.cancel_hint;
      final TextView cancelHint = ViewBindings.findChildViewById(rootView, id);
      if (cancelHint == null) {
        break missingId;
      }

      return new AlarmItemBinding((LinearLayout) rootView, alarmButton, titleText, enabledSwitch,
          testSwitch, cancelHint);
    }
    // getResourceName turns the failing id into its full package:type/entry name. For example, a
    // layout without the enabled switch is reported under the name of R.id.enabled_switch.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
