/*
 * Binds the alarm_channel_item layout: a logo, title and subtitle texts and a closed-flag text
 * inside a LinearLayout root. bind checks four ids in order and throws with the first missing id's
 * name, or returns a binding whose container and root are the same view.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout alarm_channel_item. */
public final class AlarmChannelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container is not looked up by id; bind fills it with the root view itself, so container and
   * getRoot() refer to one object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView closedFlag;

  private AlarmChannelItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView companyLogo, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView closedFlag) {
    this.rootView = rootView;
    this.container = container;
    this.companyLogo = companyLogo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closedFlag = closedFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since attaching is done by addView after an
    // unattached inflation.
    View root = inflater.inflate(R.layout.alarm_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmChannelItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id at the first missing view. For
    // example, with closed_flag absent, three lookups succeed and the message names closed_flag.
    missingId: {
      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.closed_flag;
      TextView closedFlag = ViewBindings.findChildViewById(rootView, id);
      if (closedFlag == null) {
        break missingId;
      }

      // rootView is cast twice, once for the root field and once for container. findChildViewById
      // only searches below rootView, so the root is passed in directly for container.
      return new AlarmChannelItemBinding((LinearLayout) rootView, (LinearLayout) rootView, companyLogo, titleText, subtitleText, closedFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
