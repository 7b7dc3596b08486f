/*
 * Binds the requests_fragment_create_submission layout, a LinearLayout holding a ComposeView and a
 * header include wrapped as MaterialAppBarBinding. Inflation and direct binding both end in bind.
 * bind looks up compose_view and then header_include, and throws NullPointerException naming the
 * first absent id.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.ixretec.ixretec.R;

/** View binding of layout requests_fragment_create_submission. */
public final class RequestsFragmentCreateSubmissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ComposeView shows nothing until content is set on it, and this binding sets none.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MaterialAppBarBinding headerInclude;

  private RequestsFragmentCreateSubmissionBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull MaterialAppBarBinding headerInclude) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.headerInclude = headerInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestsFragmentCreateSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsFragmentCreateSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root is returned; a true attachToParent requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.requests_fragment_create_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestsFragmentCreateSubmissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_view;
      // Checked before header_include, so if both are missing, only compose_view is named.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.header_include;
      View headerIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (headerIncludeView == null) {
        break missingId;
      }
      MaterialAppBarBinding headerInclude = MaterialAppBarBinding.bind(headerIncludeView);

      // The cast needs a LinearLayout root; any other root type throws ClassCastException after
      // both lookups pass.
      return new RequestsFragmentCreateSubmissionBinding((LinearLayout) rootView, composeView, headerInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
