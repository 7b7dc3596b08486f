/*
 * Offers typed access to the six required children of the booking_create_step_questions layout,
 * including a RecyclerView for the step's questions. Each inflate overload creates the tree and
 * delegates to bind. bind looks up label_two, pricing_info, slots_feedback, submit_button,
 * turnover_question_recycler and value_three in that order. An instance is built only when all are
 * found; the first absent id ends the walk with a NullPointerException naming it.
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
import com.ixretec.ixretec.R;

/** View binding of layout booking_create_step_questions. */
public final class BookingCreateStepQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTwo;

  /**
   * Plain View type, so pricing_info may hold any widget and needs no cast; slotsFeedback below
   * works the same way.
   */
  @NonNull
  public final View pricingInfo;

  @NonNull
  public final View slotsFeedback;

  /**
   * Declared as a TextView, so the view under submit_button must be a TextView or one of its
   * subclasses, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView submitButton;

  /**
   * List view for the step. Only the view is bound here; an adapter and layout manager have to be
   * set by the caller.
   */
  @NonNull
  public final RecyclerView turnoverQuestionRecycler;

  @NonNull
  public final TextView valueThree;

  private BookingCreateStepQuestionsBinding(@NonNull LinearLayout rootView, @NonNull TextView labelTwo, @NonNull View pricingInfo, @NonNull View slotsFeedback, @NonNull TextView submitButton, @NonNull RecyclerView turnoverQuestionRecycler, @NonNull TextView valueThree) {
    this.rootView = rootView;
    this.labelTwo = labelTwo;
    this.pricingInfo = pricingInfo;
    this.slotsFeedback = slotsFeedback;
    this.submitButton = submitButton;
    this.turnoverQuestionRecycler = turnoverQuestionRecycler;
    this.valueThree = valueThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingCreateStepQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingCreateStepQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation only; with attachToParent false the root
    // stays detached.
    View root = inflater.inflate(R.layout.booking_create_step_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingCreateStepQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried in declaration order, and the first null result breaks out with id still
    // naming it. For example, a layout lacking both slots_feedback and value_three reports
    // slots_feedback.
    missingId: {
      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.pricing_info;
      View pricingInfo = ViewBindings.findChildViewById(rootView, id);
      if (pricingInfo == null) {
        break missingId;
      }

      id = R.id.slots_feedback;
      View slotsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (slotsFeedback == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.turnover_question_recycler;
      RecyclerView turnoverQuestionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (turnoverQuestionRecycler == null) {
        break missingId;
      }

      id = R.id.value_three;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      // All six lookups succeeded at this point. The root is then cast to LinearLayout, which
      // fails with ClassCastException for any other root type.
      return new BookingCreateStepQuestionsBinding((LinearLayout) rootView, labelTwo, pricingInfo, slotsFeedback, submitButton, turnoverQuestionRecycler, valueThree);
    }
    // Converts the failing id into its resource name. Resources.NotFoundException is thrown
    // instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
