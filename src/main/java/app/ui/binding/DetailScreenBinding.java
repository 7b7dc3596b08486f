/*
 * Binds the detail_screen layout, a ConstraintLayout root, to typed references for its text
 * fields, icons, panels, table rows, scroll container, refresh layout and Flow helper. It also
 * holds four child bindings for included sub-layouts. inflate creates the view tree and hands its
 * root to bind. bind walks the ids in a fixed order; for each included part it finds that part's
 * root view and passes it to the part's own bind. Every lookup must succeed before the constructor
 * runs, so the first missing id ends the whole bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a child binding, not a view: bind finds the included root by the header id and builds
   * this object from it, so the header's inner views are reached through this object.
   */
  @NonNull
  public final MaterialAppBarBinding header;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textTwelve;

  /**
   * A child binding built from the view with id info_row; its inner views are reached through it
   * rather than as fields of this class.
   */
  @NonNull
  public final SearchBarBinding infoRow;

  /**
   * A child binding built by TabbedListBinding.bind from the view with id detail_row.
   */
  @NonNull
  public final TabbedListBinding detailRow;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final TableRow tableHeaderRow;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView summaryText;

  /**
   * A child binding built by ButtonBinding.bind from the view with id toolbar_section, not a plain
   * view.
   */
  @NonNull
  public final ButtonBinding toolbarSection;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TableRow tableRowFirst;

  @NonNull
  public final LinearLayout bottomPanel;

  /**
   * A SwipeRefreshLayout found inside the root, unlike RefreshListBinding, where the refresh
   * layout is the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TableRow tableRowLast;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references; here it is found and
   * stored like an ordinary child.
   */
  @NonNull
  public final Flow flowHelper;

  private DetailScreenBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialAppBarBinding header,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight,
      @NonNull TextView textNine, @NonNull TextView textTen, @NonNull TextView textEleven,
      @NonNull TextView textTwelve, @NonNull SearchBarBinding infoRow,
      @NonNull TabbedListBinding detailRow, @NonNull TableLayout table,
      @NonNull TableRow tableHeaderRow, @NonNull NestedScrollView scrollContainer,
      @NonNull TextView summaryText, @NonNull ButtonBinding toolbarSection,
      @NonNull TextView footerText, @NonNull TableRow tableRowFirst, @NonNull LinearLayout bottomPanel,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TableRow tableRowLast,
      @NonNull ConstraintLayout contentLayout, @NonNull Flow flowHelper) {
    this.rootView = rootView;
    this.header = header;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.infoRow = infoRow;
    this.detailRow = detailRow;
    this.table = table;
    this.tableHeaderRow = tableHeaderRow;
    this.scrollContainer = scrollContainer;
    this.summaryText = summaryText;
    this.toolbarSection = toolbarSection;
    this.footerText = footerText;
    this.tableRowFirst = tableRowFirst;
    this.bottomPanel = bottomPanel;
    this.refreshLayout = refreshLayout;
    this.tableRowLast = tableRowLast;
    this.contentLayout = contentLayout;
    this.flowHelper = flowHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; addView attaches the
    // root when asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-parameter order. id always holds the id being checked, which the
    // code after the block turns into the error message.
    missingId: {
      id = R.id.header;
      // Included parts are first found as a plain View, so the null check can run before the child
      // binding is built.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built at once, before later ids are checked, so a failure inside
      // MaterialAppBarBinding.bind surfaces even when a later id in this layout is also missing.
      MaterialAppBarBinding headerBinding = MaterialAppBarBinding.bind(header);

      id = R.id.icon_first;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_second;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.text_eight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.text_nine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.text_ten;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = R.id.text_eleven;
      TextView textEleven = ViewBindings.findChildViewById(rootView, id);
      if (textEleven == null) {
        break missingId;
      }

      id = R.id.text_twelve;
      TextView textTwelve = ViewBindings.findChildViewById(rootView, id);
      if (textTwelve == null) {
        break missingId;
      }

      id = R.id.info_row;
      View infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }
      // Same two steps as the header: a null check on the included root here, then
      // SearchBarBinding.bind on it.
      SearchBarBinding infoRowBinding = SearchBarBinding.bind(infoRow);

      id = R.id.detail_row;
      View detailRow = ViewBindings.findChildViewById(rootView, id);
      if (detailRow == null) {
        break missingId;
      }
      // The detail_row view goes through the same two steps, ending in TabbedListBinding.bind.
      TabbedListBinding detailRowBinding = TabbedListBinding.bind(detailRow);

      id = R.id.table;
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.table_header_row;
      TableRow tableHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (tableHeaderRow == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.toolbar_section;
      View toolbarSection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSection == null) {
        break missingId;
      }
      // The toolbar_section view is bound through ButtonBinding.bind in the same way, in the
      // middle of the plain lookups.
      ButtonBinding toolbarSectionBinding = ButtonBinding.bind(toolbarSection);

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.table_row_first;
      TableRow tableRowFirst = ViewBindings.findChildViewById(rootView, id);
      if (tableRowFirst == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Found as a descendant of the root, so the SwipeRefreshLayout sits somewhere inside this
      // ConstraintLayout rather than being the root.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.table_row_last;
      TableRow tableRowLast = ViewBindings.findChildViewById(rootView, id);
      if (tableRowLast == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.flow_helper;
      // This is the last lookup; reaching the return below means every id from header to
      // flow_helper resolved.
      Flow flowHelper = ViewBindings.findChildViewById(rootView, id);
      if (flowHelper == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only here, so a root of another type fails with
      // ClassCastException after all lookups, not with the missing-id message.
      return new DetailScreenBinding((ConstraintLayout) rootView, headerBinding, iconFirst,
          iconSecond, leftPanel, rightPanel, textOne, textTwo, textThree, textFour, textFive,
          textSix, textSeven, textEight, textNine, textTen, textEleven, textTwelve, infoRowBinding,
          detailRowBinding, table, tableHeaderRow, scrollContainer, summaryText, toolbarSectionBinding,
          footerText, tableRowFirst, bottomPanel, refreshLayout, tableRowLast, contentLayout,
          flowHelper);
    }
    // Reports the first failing id by name. A layout lacking both table_header_row and footer_text
    // names table_header_row, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
