/*
 * Binds the search_channels layout, whose root is kept as a plain View, to 13 children: buttons, a
 * toggle group, a search view and card, a list, two texts, a divider, a summary line and a
 * barrier. inflate feeds bind. bind checks each id in order and either returns a binding with
 * every field non-null or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

public final class SearchChannelsBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts any root type and no cast of the root can fail, unlike the
   * other bindings' roots.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton applyButton;

  /**
   * Found under the channel_list id.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final TextView titleText;

  /**
   * Found under the subtitle id, while titleText is found under the titleText id.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final SearchView searchView;

  /**
   * Found under the search_card id.
   */
  @NonNull
  public final MaterialCardView card;

  /**
   * Found under the search_input_divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MessageWriteSummaryLine summaryLine;

  /**
   * Found under the summary_line_barrier id.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Four of the parameters are MaterialButtons and two are TextViews. Order is positional, so
   * swapping same-typed arguments still compiles but binds the wrong view.
   */
  private SearchChannelsBinding(@NonNull View rootView, @NonNull MaterialButton applyButton,
      @NonNull RecyclerView list, @NonNull MaterialButton clearButton,
      @NonNull MaterialButton searchButton, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull MaterialButton sendButton,
      @NonNull SearchView searchView, @NonNull MaterialCardView card, @NonNull View divider,
      @NonNull MessageWriteSummaryLine summaryLine, @NonNull Barrier barrier) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.list = list;
    this.clearButton = clearButton;
    this.searchButton = searchButton;
    this.toggleGroup = toggleGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.sendButton = sendButton;
    this.searchView = searchView;
    this.card = card;
    this.divider = divider;
    this.summaryLine = summaryLine;
    this.barrier = barrier;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. It receives the root only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.search_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchChannelsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Every lookup below follows the same pattern: assign id, search beneath rootView, break on
      // null. The order decides which id is reported when several are missing.
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.channel_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.clear_button;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_card;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.search_input_divider;
      View searchInputDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchInputDivider == null) {
        break missingId;
      }

      id = R.id.summary_line;
      // findChildViewById returns an unchecked generic type. A view of another class under this id
      // throws ClassCastException at this assignment instead of reaching the missing-id path.
      MessageWriteSummaryLine summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }

      id = R.id.summary_line_barrier;
      Barrier summaryLineBarrier = ViewBindings.findChildViewById(rootView, id);
      if (summaryLineBarrier == null) {
        break missingId;
      }

      // rootView is passed through without a cast.
      return new SearchChannelsBinding(rootView, applyButton, list, clearButton, searchButton,
          toggleGroup, titleText, subtitle, sendButton, searchView, searchCard, searchInputDivider,
          summaryLine, summaryLineBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
