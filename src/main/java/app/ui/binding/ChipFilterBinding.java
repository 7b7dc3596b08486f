/*
 * Gives typed access to the chip_filter layout: a ScrollView root holding nine Chip views, an
 * action button and two ChipGroup containers. inflate inflates the layout, optionally adds it to a
 * parent, and hands the root to bind; bind can also be called on a root inflated elsewhere. bind
 * resolves the twelve ids one by one in declaration order. It builds the binding only when every
 * id resolves, and otherwise throws a NullPointerException carrying the resource name of the first
 * id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipFilterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each chip is found by its own id anywhere under the root, not through a ChipGroup field, so
   * moving a chip between containers in the layout does not affect this lookup.
   */
  @NonNull
  public final Chip chipOne;

  @NonNull
  public final Chip chipTwo;

  @NonNull
  public final Chip chipThree;

  @NonNull
  public final Chip chipFour;

  @NonNull
  public final Chip chipFive;

  @NonNull
  public final Chip chipSix;

  @NonNull
  public final Chip chipSeven;

  @NonNull
  public final Chip chipEight;

  @NonNull
  public final Chip chipNine;

  @NonNull
  public final Button actionButton;

  /**
   * Nothing here ties a chip field to a group field; any grouping comes from the layout itself.
   */
  @NonNull
  public final ChipGroup firstChipGroup;

  @NonNull
  public final ChipGroup secondChipGroup;

  private ChipFilterBinding(@NonNull ScrollView rootView, @NonNull Chip chipOne,
      @NonNull Chip chipTwo, @NonNull Chip chipThree, @NonNull Chip chipFour,
      @NonNull Chip chipFive, @NonNull Chip chipSix, @NonNull Chip chipSeven,
      @NonNull Chip chipEight, @NonNull Chip chipNine, @NonNull Button actionButton,
      @NonNull ChipGroup firstChipGroup, @NonNull ChipGroup secondChipGroup) {
    this.rootView = rootView;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.chipThree = chipThree;
    this.chipFour = chipFour;
    this.chipFive = chipFive;
    this.chipSix = chipSix;
    this.chipSeven = chipSeven;
    this.chipEight = chipEight;
    this.chipNine = chipNine;
    this.actionButton = actionButton;
    this.firstChipGroup = firstChipGroup;
    this.secondChipGroup = secondChipGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All twelve lookups share the id variable and the missingId exit. Because id is reassigned
      // before each lookup, a break always reports the id that was just tried.
      id = R.id.chip_one;
      Chip chipOne = ViewBindings.findChildViewById(rootView, id);
      if (chipOne == null) {
        break missingId;
      }

      id = R.id.chip_two;
      Chip chipTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipTwo == null) {
        break missingId;
      }

      id = R.id.chip_three;
      Chip chipThree = ViewBindings.findChildViewById(rootView, id);
      if (chipThree == null) {
        break missingId;
      }

      id = R.id.chip_four;
      Chip chipFour = ViewBindings.findChildViewById(rootView, id);
      if (chipFour == null) {
        break missingId;
      }

      id = R.id.chip_five;
      Chip chipFive = ViewBindings.findChildViewById(rootView, id);
      if (chipFive == null) {
        break missingId;
      }

      id = R.id.chip_six;
      Chip chipSix = ViewBindings.findChildViewById(rootView, id);
      if (chipSix == null) {
        break missingId;
      }

      id = R.id.chip_seven;
      Chip chipSeven = ViewBindings.findChildViewById(rootView, id);
      if (chipSeven == null) {
        break missingId;
      }

      id = R.id.chip_eight;
      Chip chipEight = ViewBindings.findChildViewById(rootView, id);
      if (chipEight == null) {
        break missingId;
      }

      id = R.id.chip_nine;
      Chip chipNine = ViewBindings.findChildViewById(rootView, id);
      if (chipNine == null) {
        break missingId;
      }

      id = R.id.action_button;
      // Typed as Button, so the view with this id must be a Button or a subclass; otherwise the
      // cast on assignment throws ClassCastException.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.first_chip_group;
      ChipGroup firstChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstChipGroup == null) {
        break missingId;
      }

      id = R.id.second_chip_group;
      ChipGroup secondChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondChipGroup == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root cast to ScrollView is
      // checked here and throws ClassCastException for any other root type.
      return new ChipFilterBinding((ScrollView) rootView, chipOne, chipTwo, chipThree, chipFour,
          chipFive, chipSix, chipSeven, chipEight, chipNine, actionButton, firstChipGroup,
          secondChipGroup);
    }
    // Only the first failing id is named. For example, if chip_three and action_button are both
    // missing, the message names chip_three, because the lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChipFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters for
    // that parent while leaving the attach step to addView below. attachToParent true with a null
    // parent would fail at that call.
    View root = inflater.inflate(R.layout.chip_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
