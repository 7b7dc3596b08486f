/*
 * Gives typed access to a detail screen showing a header, name, label, note, time, amount and
 * status icon, together with a table layout and three text views whose ids carry a tableheader
 * prefix. inflate builds the layout and passes it to bind, which can also take a view inflated
 * elsewhere. bind looks up eleven children by id in a fixed order and throws naming the first
 * missing one. The root itself doubles as bodyLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class TableDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView dateView;

  private TableDetailBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout bodyLayout,
      @NonNull TextView amountView, @NonNull TextView headerView, @NonNull TextView labelView,
      @NonNull TextView nameView, @NonNull TextView noteView, @NonNull ImageView statusIcon,
      @NonNull TextView timeView, @NonNull TableLayout tableLayout, @NonNull TextView totalView,
      @NonNull TextView valueView, @NonNull TextView dateView) {
    this.root = root;
    this.bodyLayout = bodyLayout;
    this.amountView = amountView;
    this.headerView = headerView;
    this.labelView = labelView;
    this.nameView = nameView;
    this.noteView = noteView;
    this.statusIcon = statusIcon;
    this.timeView = timeView;
    this.tableLayout = tableLayout;
    this.totalView = totalView;
    this.valueView = valueView;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachment happens below when
    // attachToParent is true, and bind runs the same way in either case.
    View root = inflater.inflate(R.layout.table_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Any null lookup breaks out of this labeled block; id then holds that child's id, and the
    // throw after the block names it. For example, if only the table_layout child is absent,
    // amount_view is found first and the message names table_layout.
    missingId: {
      id = R.id.amount_view;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.table_layout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.header_view;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // totalView, valueView and dateView come from ids with a tableheader prefix, so their field
      // names do not match their ids; search by id when tracing them in the layout.
      id = R.id.tableheader_cumulation;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      // bodyLayout is not a lookup but the root cast to ConstraintLayout, so it equals getRoot.
      // Its place in the middle of the sequence changes nothing, since the cast does not depend on
      // the children.
      ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

      id = R.id.tableheader_value;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.note_view;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tableheader_date;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // Nine of the twelve child arguments are TextView, so the constructor's positional order is
      // the only guard against wiring, say, valueView where totalView belongs.
      return new TableDetailBinding((ConstraintLayout) rootView, bodyLayout, amountView, headerView,
          labelView, nameView, noteView, statusIcon, timeView, tableLayout, totalView, valueView,
          dateView);
    }
    // getResourceName converts the failing id into its full name, such as
    // package:id/tableheader_date, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
