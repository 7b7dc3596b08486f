/*
 * Binds the chips_list layout: a LinearLayout root holding two buttons, a ComposeView, a
 * RecyclerView, a chip group and a swipe-refresh container. Both inflate overloads end in bind.
 * bind looks up the six children in a fixed order and fails on the first one absent, so a caller
 * gets either every field set or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public final class ChipsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  /**
   * Found under the setup_layout id.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RecyclerView list;

  /**
   * Found under the chip_group_add id.
   */
  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Found under the swipe_refresh id.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ChipsListBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull ComposeView composeView,
      @NonNull RecyclerView list, @NonNull ChipGroup chipGroup,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.composeView = composeView;
    this.list = list;
    this.chipGroup = chipGroup;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so the root gets no layout params from a parent
   * and is never attached; the caller must place it.
   */
  @NonNull
  public static ChipsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from the parent without adding it. Adding happens only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.chips_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipsListBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // Example: if first_button and second_button exist but setup_layout does not, the third break
    // leaves with id equal to R.id.setup_layout. getResourceName then turns it into the
    // package:type/name string used in the message.
    missingId: {
      id = R.id.first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.setup_layout;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.chip_group_add;
      ChipGroup chipGroupAdd = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupAdd == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout chipsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (chipsSwipeRefresh == null) {
        break missingId;
      }

      // Arguments are positional and follow the constructor order. The local chipGroupAdd becomes
      // field chipGroup and chipsSwipeRefresh becomes refreshLayout, and a cast failure on a
      // non-LinearLayout root comes only after all six lookups succeed.
      return new ChipsListBinding((LinearLayout) rootView, firstButton, secondButton, composeView,
          list, chipGroupAdd, chipsSwipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
