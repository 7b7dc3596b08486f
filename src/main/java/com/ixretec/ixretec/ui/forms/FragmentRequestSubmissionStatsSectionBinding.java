package com.ixretec.ixretec.ui.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_request_submission_stats_section. */
public final class FragmentRequestSubmissionStatsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View replyListTitle;

  private FragmentRequestSubmissionStatsSectionBinding(@NonNull LinearLayout rootView, @NonNull View replyListTitle) {
    this.rootView = rootView;
    this.replyListTitle = replyListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestSubmissionStatsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestSubmissionStatsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request_submission_stats_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestSubmissionStatsSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reply_list_title;
      View replyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (replyListTitle == null) {
        break missingId;
      }

      return new FragmentRequestSubmissionStatsSectionBinding((LinearLayout) rootView, replyListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
