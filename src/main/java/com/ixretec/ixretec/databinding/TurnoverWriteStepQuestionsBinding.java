/*
 * Binds the turnover_write_step_questions layout, whose only required child is the RecyclerView
 * turnover_question_recycler under a LinearLayout root. inflate creates the tree and bind searches
 * the root's descendants for the list. If the list is absent, binding ends with a
 * NullPointerException naming its ID.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout turnover_write_step_questions. */
public final class TurnoverWriteStepQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView turnoverQuestionRecycler;

  private TurnoverWriteStepQuestionsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView turnoverQuestionRecycler) {
    this.rootView = rootView;
    this.turnoverQuestionRecycler = turnoverQuestionRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverWriteStepQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverWriteStepQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the inflater take layout params from the parent, while
    // attachToParent separately decides whether the root is added. A null parent then throws at
    // addView.
    View root = inflater.inflate(R.layout.turnover_write_step_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverWriteStepQuestionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.turnover_question_recycler;
      // A view with this ID that is not a RecyclerView throws ClassCastException at this
      // assignment, because the local's type drives the cast.
      RecyclerView turnoverQuestionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (turnoverQuestionRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even though the list
      // was found.
      return new TurnoverWriteStepQuestionsBinding((LinearLayout) rootView, turnoverQuestionRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
