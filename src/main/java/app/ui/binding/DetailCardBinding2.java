/*
 * Binds the children of an already inflated card view, rooted at a LinearLayout, to typed final
 * fields so callers can reach its labels, values, container, button, status text and list without
 * repeated lookups. Instances are built only through bind, which looks up each required child by
 * id in a fixed order, casts the root, and only then calls the private constructor. The first
 * child that cannot be found stops the chain and becomes a NullPointerException that names that
 * id's resource.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;


public final class DetailCardBinding2 implements ViewBinding {
    /**
     * The view that was passed to bind, kept so that getRoot returns the same tree the child
     * fields were found in.
     */
    private final LinearLayout rootView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView valueThree;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final RecyclerView itemList;

    /**
     * Private, so bind is the only source of instances, and every argument has already passed its
     * null check there. The parameters follow the lookup order in bind, not the order the fields
     * are declared in.
     */
    private DetailCardBinding2(@NonNull LinearLayout rootView, @NonNull TextView labelOne,
                               @NonNull TextView labelTwo, @NonNull ConstraintLayout container,
                               @NonNull TextView valueOne, @NonNull TextView valueTwo,
                               @NonNull TextView valueThree, @NonNull MaterialButton submitButton,
                               @NonNull TextView statusText, @NonNull RecyclerView itemList) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.container = container;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.submitButton = submitButton;
        this.statusText = statusText;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailCardBinding2 bind(@NonNull View rootView) {
        // Assigned before each lookup, so when a lookup returns null it still holds the id of the
        // view that was missing.
        int id;
        // A labeled block that gives every failed lookup a single exit: a null at any depth falls
        // out of the nested ifs to the break below, which skips the return.
        missingId: {
            id = R.id.label_one;
            // ViewBindings.findChildViewById searches below the root, not the root itself, and
            // returns null when the root is not a ViewGroup. If a view has this id but a different
            // class, the assignment throws ClassCastException instead of reporting the view as
            // missing.
            TextView labelOne = ViewBindings.findChildViewById(rootView, R.id.label_one);
            if (labelOne != null) {
                id = R.id.label_two;
                TextView labelTwo = ViewBindings.findChildViewById(rootView, R.id.label_two);
                if (labelTwo != null) {
                    id = R.id.container;
                    ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
                    if (container != null) {
                        id = R.id.value_one;
                        TextView valueOne = ViewBindings.findChildViewById(rootView, R.id.value_one);
                        if (valueOne != null) {
                            id = R.id.value_two;
                            TextView valueTwo = ViewBindings.findChildViewById(rootView, R.id.value_two);
                            if (valueTwo != null) {
                                id = R.id.value_three;
                                TextView valueThree = ViewBindings.findChildViewById(rootView, R.id.value_three);
                                if (valueThree != null) {
                                    id = R.id.submit_button_2;
                                    MaterialButton submitButton = ViewBindings.findChildViewById(rootView, R.id.submit_button_2);
                                    if (submitButton != null) {
                                        id = R.id.status_text_3;
                                        TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text_3);
                                        if (statusText != null) {
                                            id = R.id.item_list_2;
                                            RecyclerView itemList = ViewBindings.findChildViewById(rootView, R.id.item_list_2);
                                            if (itemList != null) {
                                                // The root is cast only after every child is found,
                                                // so a root that is not a LinearLayout throws
                                                // ClassCastException at this point and not earlier.
                                                return new DetailCardBinding2((LinearLayout) rootView, labelOne, labelTwo,
                                                        container, valueOne, valueTwo, valueThree, submitButton,
                                                        statusText, itemList);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. For example, if label_one and label_two
            // exist but container does not, id still holds R.id.container here.
            break missingId;
        }
        // The local reuses the label's name, which Java allows because labels have their own
        // namespace. getResourceName turns the int id into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
