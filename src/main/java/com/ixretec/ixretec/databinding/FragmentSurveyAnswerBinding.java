/*
 * Gathers the views of a survey-answering layout into final fields: buttons, a progress bar, a
 * question indicator text, two ViewPager2 instances, several container views and an included
 * header. inflate creates the view tree and passes its root to bind. bind resolves thirteen ids in
 * field order and stops with an exception at the first one absent. The header is bound through
 * FragmentSurveyAnswerHeaderIncludeBinding, so the header layout's own toolbar must also be
 * present for this bind to succeed.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_survey_answer. */
public final class FragmentSurveyAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Binding of the included header. Its root must itself be a LinearLayout holding toolbar_form,
   * because that class's bind requires it.
   */
  @NonNull
  public final FragmentSurveyAnswerHeaderIncludeBinding headerInclude;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View rightNav;

  @NonNull
  public final TextView surveyQuestionIndicator;

  /**
   * viewPager and surveySlides are separate ViewPager2 instances, found under the different ids
   * view_pager and survey_slides.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2 surveySlides;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final MaterialButton surveyDoneResultsBtn;

  @NonNull
  public final View noticePrivacy;

  @NonNull
  public final View surveyDoneSlide;

  @NonNull
  public final View surveySliderNavigation;

  private FragmentSurveyAnswerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull FragmentSurveyAnswerHeaderIncludeBinding headerInclude, @NonNull ProgressBar progressBar, @NonNull View rightNav, @NonNull TextView surveyQuestionIndicator, @NonNull ViewPager2 viewPager, @NonNull ViewPager2 surveySlides, @NonNull MaterialButton secondaryButton, @NonNull MaterialButton skipButton, @NonNull MaterialButton surveyDoneResultsBtn, @NonNull View noticePrivacy, @NonNull View surveyDoneSlide, @NonNull View surveySliderNavigation) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerInclude = headerInclude;
    this.progressBar = progressBar;
    this.rightNav = rightNav;
    this.surveyQuestionIndicator = surveyQuestionIndicator;
    this.viewPager = viewPager;
    this.surveySlides = surveySlides;
    this.secondaryButton = secondaryButton;
    this.skipButton = skipButton;
    this.surveyDoneResultsBtn = surveyDoneResultsBtn;
    this.noticePrivacy = noticePrivacy;
    this.surveyDoneSlide = surveyDoneSlide;
    this.surveySliderNavigation = surveySliderNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true; the explicit addView below
    // attaches the root only after inflation finishes.
    View root = inflater.inflate(R.layout.fragment_survey_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header_include;
      View headerIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (headerIncludeView == null) {
        break missingId;
      }
      // If the header's own bind fails, its exception propagates from here and names toolbar_form
      // rather than header_include, since the nested bind builds its own message.
      FragmentSurveyAnswerHeaderIncludeBinding headerInclude = FragmentSurveyAnswerHeaderIncludeBinding.bind(headerIncludeView);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_nav;
      View rightNav = ViewBindings.findChildViewById(rootView, id);
      if (rightNav == null) {
        break missingId;
      }

      id = R.id.survey_question_indicator;
      TextView surveyQuestionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionIndicator == null) {
        break missingId;
      }

      // A layout that has survey_slides but not view_pager still fails here, before survey_slides
      // is checked.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.survey_slides;
      ViewPager2 surveySlides = ViewBindings.findChildViewById(rootView, id);
      if (surveySlides == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.survey_done_results_btn;
      MaterialButton surveyDoneResultsBtn = ViewBindings.findChildViewById(rootView, id);
      if (surveyDoneResultsBtn == null) {
        break missingId;
      }

      id = R.id.notice_privacy;
      View noticePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (noticePrivacy == null) {
        break missingId;
      }

      id = R.id.survey_done_slide;
      View surveyDoneSlide = ViewBindings.findChildViewById(rootView, id);
      if (surveyDoneSlide == null) {
        break missingId;
      }

      id = R.id.survey_slider_navigation;
      View surveySliderNavigation = ViewBindings.findChildViewById(rootView, id);
      if (surveySliderNavigation == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The two ViewPager2 values share a
      // type, as do the four MaterialButton values, so swapping two of the same type would still
      // compile.
      return new FragmentSurveyAnswerBinding((LinearLayout) rootView, actionButton, headerInclude, progressBar, rightNav, surveyQuestionIndicator, viewPager, surveySlides, secondaryButton, skipButton, surveyDoneResultsBtn, noticePrivacy, surveyDoneSlide, surveySliderNavigation);
    }
    // Reached only through a break, with id holding the failed lookup. If skip_button is the first
    // missing id, the message ends in id/skip_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
