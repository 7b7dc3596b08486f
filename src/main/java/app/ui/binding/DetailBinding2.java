/*
 * Binds a detail layout with a LinearLayout root to fifteen typed child views: header texts, a
 * check box, date, price and status texts, an expandable description, a table with four row texts,
 * a RecyclerView and a ConstraintLayout content area. bind resolves each id in turn and fails fast
 * on the first absent one, reporting its resource name. On success, all fifteen views and the cast
 * root go to the private constructor, which only stores them. The fields are public and final, so
 * callers read the views directly and they are never reassigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.ExpandableTextView;

public final class DetailBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ExpandableTextView descriptionText;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final TextView rowOneText;

  @NonNull
  public final TextView rowTwoText;

  @NonNull
  public final TextView rowThreeText;

  @NonNull
  public final TextView rowFourText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  private DetailBinding2(@NonNull final LinearLayout rootView,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final CheckBox checkBox, @NonNull final TextView infoText,
      @NonNull final TextView dateText, @NonNull final TextView priceText,
      @NonNull final TextView statusText, @NonNull final ExpandableTextView descriptionText,
      @NonNull final TableLayout table, @NonNull final TextView rowOneText,
      @NonNull final TextView rowTwoText, @NonNull final TextView rowThreeText,
      @NonNull final TextView rowFourText, @NonNull final RecyclerView recyclerView,
      @NonNull final ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.checkBox = checkBox;
    this.infoText = infoText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
    this.table = table;
    this.rowOneText = rowOneText;
    this.rowTwoText = rowTwoText;
    this.rowThreeText = rowThreeText;
    this.rowFourText = rowFourText;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding2 bind(@NonNull final View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    missingId: {
      id = R.id.detail_title_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detail_subtitle_text;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.check_box;
      final CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.info_text;
      final TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.date_text;
      final TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.price_text;
      final TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The statusText field is filled from the value_text id, not from status_text. Keep this
      // pairing in mind when renaming ids in the layout, since the field name and the id differ.
      id = R.id.value_text;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The result is assigned to an ExpandableTextView. If the layout puts a view of another type
      // under this id, the assignment fails with ClassCastException rather than yielding null.
      id = R.id.description_text;
      final ExpandableTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The table and its row texts are each looked up from rootView, not from the table. The row
      // ids are therefore found wherever they sit below the root.
      id = R.id.table;
      final TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.row_one_text;
      final TextView rowOneText = ViewBindings.findChildViewById(rootView, id);
      if (rowOneText == null) {
        break missingId;
      }

      id = R.id.row_two_text;
      final TextView rowTwoText = ViewBindings.findChildViewById(rootView, id);
      if (rowTwoText == null) {
        break missingId;
      }

      // rowThreeText is read from the status_text id. Here status_text supplies the third row
      // text, while the statusText field above comes from value_text.
      id = R.id.status_text;
      final TextView rowThreeText = ViewBindings.findChildViewById(rootView, id);
      if (rowThreeText == null) {
        break missingId;
      }

      id = R.id.row_four_text;
      final TextView rowFourText = ViewBindings.findChildViewById(rootView, id);
      if (rowFourText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many parameters share the
      // TextView type, so swapping two of them would still compile and silently put views in the
      // wrong fields.
      return new DetailBinding2((LinearLayout) rootView, titleText, subtitleText, checkBox,
          infoText, dateText, priceText, statusText, descriptionText, table, rowOneText, rowTwoText,
          rowThreeText, rowFourText, recyclerView, contentLayout);
    }
    // This line is reached only through a break, so id names the first missing view. The views
    // already found before it are dropped.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
