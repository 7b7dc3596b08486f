/*
 * Gives typed access to the views of the list_item_icon_multiline layout, whose root is a
 * ConstraintLayout. inflate creates that layout and delegates to bind. bind finds eight required
 * children by ID in a fixed order, hands them to the private constructor, and throws a
 * NullPointerException naming the first one it does not find. The constructor looks up three
 * further views itself instead of receiving them from bind. Callers can either get a fresh item
 * through inflate or bind a tree they inflated themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class DetailCardBinding implements ViewBinding {

  @NonNull
  public final LinearLayout fieldCards;

  @NonNull
  public final TextView deadlineExpired;

  @NonNull
  public final TextView periodOngoing;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Barrier sits at the outer edge of the views it references, so anything constrained to it
     * follows whichever of those views extends farthest.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final ImageView iconImage;

    private DetailCardBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull TextView titleText, @NonNull LinearLayout detailsLayout,
            @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull TextView thirdText, @NonNull TextView fourthText,
            @NonNull ImageView iconImage) {
        this.rootView = rootView;
        // Unlike the other fields, these three are searched for here, under the root, instead of
        // being passed in by bind.
        this.fieldCards = ViewBindings.findChildViewById(rootView, R.id.field_cards);
        this.deadlineExpired = ViewBindings.findChildViewById(rootView, R.id.deadline_expired);
        this.periodOngoing = ViewBindings.findChildViewById(rootView, R.id.period_ongoing);
        this.barrier = barrier;
        this.titleText = titleText;
        this.detailsLayout = detailsLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailCardBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.detailsLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.thirdText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.fourthText;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all eight lookups have passed.
            return new DetailCardBinding((ConstraintLayout) rootView, barrier, titleText,
                    detailsLayout, firstText, secondText, thirdText, fourthText, iconImage);
        }
        // id is the last ID assigned, which belongs to the view that was not found; for example,
        // if titleText is absent, the message names titleText and none of the later IDs is tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflating with attach false lets the parent supply layout parameters without adding the
     * view, so bind works on the item's own root. When attachToParent is set, the root is added to
     * the parent afterwards. The binding returned always wraps the new root, not the parent.
     */
    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_icon_multiline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
