/*
 * Binds the chart_card layout: a ConstraintLayout root whose children include a bar chart, three
 * spinners, a MaterialCardView, two text views and an image view. inflate builds the tree and
 * hands it to bind. bind finds each of the eight children by id in a fixed order, then either
 * wraps them in a binding or throws naming the first missing id. Here card is a child found by its
 * own id, separate from rootView, unlike CardTextBinding, whose card is the root.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;

public final class ChartCardBinding implements ViewBinding {
  /**
   * bind only locates the chart; it sets no data or styling on it.
   */
  @NonNull
  public final BarChart chart;

  /**
   * Bound from first_spinner_2, while the other two spinners use second_spinner and third_spinner.
   */
  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final Spinner secondSpinner;

  @NonNull
  public final Spinner thirdSpinner;

  @NonNull
  public final MaterialCardView card;

  /**
   * Bound from title_view_3. subtitleView comes from subtitle_view, not the subtitle_view_2 that
   * AvatarRowBinding uses.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Bound from the id image_view.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  private final ConstraintLayout rootView;

  private ChartCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final BarChart chart, @NonNull final Spinner firstSpinner,
      @NonNull final Spinner secondSpinner, @NonNull final Spinner thirdSpinner,
      @NonNull final MaterialCardView card, @NonNull final TextView titleView,
      @NonNull final TextView subtitleView, @NonNull final ImageView imageView) {
    this.rootView = rootView;
    this.chart = chart;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.thirdSpinner = thirdSpinner;
    this.card = card;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. With attach false the parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.chart_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartCardBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // For example, if chart and the three spinners are found but card is not, id holds card at the
    // break, so the message names card and the title, subtitle and image lookups are skipped.
    missingId: {
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.first_spinner_2;
      Spinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = R.id.second_spinner;
      Spinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      id = R.id.third_spinner;
      Spinner thirdSpinner = ViewBindings.findChildViewById(rootView, id);
      if (thirdSpinner == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.title_view_3;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast comes after all eight lookups. A non-ConstraintLayout root throws
      // ClassCastException rather than the missing-view exception.
      return new ChartCardBinding((ConstraintLayout) rootView, chart, firstSpinner, secondSpinner,
          thirdSpinner, card, titleView, subtitleView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
