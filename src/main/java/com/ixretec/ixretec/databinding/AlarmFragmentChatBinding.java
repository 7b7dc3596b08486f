/*
 * Binds the alarm_fragment_chat layout: an included app bar, a RecyclerView of items, a reply text
 * field inside a reply container and two MaterialButtons. bind resolves the app bar first and
 * wraps it in a MaterialAppBarBinding, then finds the five plain views in field order. It either
 * returns the binding or throws naming the first id it could not find.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/** View binding of layout alarm_fragment_chat. */
public final class AlarmFragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included app bar, not a View, built by MaterialAppBarBinding.bind from
   * the view found under app_bar.
   */
  @NonNull
  public final MaterialAppBarBinding appBar;

  /**
   * editTextReply is typed as TextView, so an EditText or any other TextView subclass under this
   * id satisfies bind.
   */
  @NonNull
  public final TextView editTextReply;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final View linearLayoutReply;

  @NonNull
  public final MaterialButton onMyWayBtn;

  @NonNull
  public final MaterialButton replyAlarmBtn;

  private AlarmFragmentChatBinding(@NonNull LinearLayout rootView, @NonNull MaterialAppBarBinding appBar, @NonNull TextView editTextReply, @NonNull RecyclerView itemList, @NonNull View linearLayoutReply, @NonNull MaterialButton onMyWayBtn, @NonNull MaterialButton replyAlarmBtn) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.editTextReply = editTextReply;
    this.itemList = itemList;
    this.linearLayoutReply = linearLayoutReply;
    this.onMyWayBtn = onMyWayBtn;
    this.replyAlarmBtn = replyAlarmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation followed by addView when attachToParent is true; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.alarm_fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so that a break hands the missing id to the exception code
    // below.
    missingId: {
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // The nested binding is built immediately, before the other five views are searched.
      MaterialAppBarBinding appBar = MaterialAppBarBinding.bind(appBarView);

      id = R.id.edit_text_reply;
      TextView editTextReply = ViewBindings.findChildViewById(rootView, id);
      if (editTextReply == null) {
        break missingId;
      }

      id = R.id.item_list;
      // itemList only references the RecyclerView; this binding sets no adapter or layout manager
      // on it.
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.linear_layout_reply;
      View linearLayoutReply = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutReply == null) {
        break missingId;
      }

      id = R.id.on_my_way_btn;
      MaterialButton onMyWayBtn = ViewBindings.findChildViewById(rootView, id);
      if (onMyWayBtn == null) {
        break missingId;
      }

      id = R.id.reply_alarm_btn;
      MaterialButton replyAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyAlarmBtn == null) {
        break missingId;
      }

      // Reached when all six lookups succeed; the root must be a LinearLayout for the cast.
      return new AlarmFragmentChatBinding((LinearLayout) rootView, appBar, editTextReply, itemList, linearLayoutReply, onMyWayBtn, replyAlarmBtn);
    }
    // Example: a layout lacking reply_alarm_btn passes five lookups, and the message ends with
    // that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
