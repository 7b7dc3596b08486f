/*
 * Holds the views of the alt_list_item layout under a LinearLayout root: two text input layouts, a
 * RecyclerView named answerList, a label and an add button. The inflate methods build the layout
 * and pass its root to bind. bind checks the root for null and wraps it, and the constructor then
 * finds each child by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixretec.ixretec.R;

/** View binding of layout alt_list_item. */
public final class AltListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout editTextMessagTitle;

  @NonNull
  public final TextInputLayout editTextMessagContent;

  @NonNull
  public final RecyclerView answerList;

  @NonNull
  public final TextView addAnswerLabel;

  @NonNull
  public final View addButton;

  private AltListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each child is looked up once, here, with findViewById on the root, and stored in a final
    // field. The fields therefore keep the views that were present when the binding was made.
    this.editTextMessagTitle = rootView.findViewById(R.id.edit_text_messag_title);
    this.editTextMessagContent = rootView.findViewById(R.id.edit_text_messag_content);
    this.answerList = rootView.findViewById(R.id.answer_list);
    this.addAnswerLabel = rootView.findViewById(R.id.add_answer_label);
    this.addButton = rootView.findViewById(R.id.add_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AltListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AltListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attachToRoot stays
    // false so that root is always the inflated LinearLayout and never the parent. Attaching is
    // done by hand on the next line, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.alt_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AltListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type fails this cast with a ClassCastException.
    return new AltListItemBinding((LinearLayout) rootView);
  }
}
