/*
 * Binds a small header layout whose LinearLayout root holds a Toolbar. inflate creates the layout,
 * and bind looks up toolbar_form, returning a binding or throwing if that id is absent.
 * FragmentSurveyAnswerBinding calls this bind on the view it finds under header_include.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_survey_answer_header_include. */
public final class FragmentSurveyAnswerHeaderIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single required child; bind returns only after finding it.
   */
  @NonNull
  public final Toolbar toolbarForm;

  private FragmentSurveyAnswerHeaderIncludeBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbarForm) {
    this.rootView = rootView;
    this.toolbarForm = toolbarForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyAnswerHeaderIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyAnswerHeaderIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout parameters; addView below attaches the
    // root on request.
    View root = inflater.inflate(R.layout.fragment_survey_answer_header_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyAnswerHeaderIncludeBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the failure path can only report toolbar_form.
    missingId: {
      id = R.id.toolbar_form;
      Toolbar toolbarForm = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForm == null) {
        break missingId;
      }

      // A root of any view type other than LinearLayout throws ClassCastException at this cast.
      return new FragmentSurveyAnswerHeaderIncludeBinding((LinearLayout) rootView, toolbarForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
