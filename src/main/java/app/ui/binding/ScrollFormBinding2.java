package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.view.TextInputAutoCompleteTextView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for a scrolling form of chips, chip groups, spinners and text inputs. All seventeen
 * children must be present or bind throws.
 */
public final class ScrollFormBinding2 implements ViewBinding {

    private final ScrollView root;

    public final Button submitButton;

    public final Chip chipOne;

    public final Chip chipTwo;

    public final Chip chipThree;

    public final Chip chipFour;

    public final Chip chipFive;

    public final Chip chipSix;

    public final ChipGroup firstChipGroup;

    public final ChipGroup secondChipGroup;

    public final Spinner firstSpinner;

    public final Spinner secondSpinner;

    public final TextInputAutoCompleteTextView categoryInput;

    public final TextInputAutoCompleteTextView typeInput;

    public final TextInputEditText noteInput;

    public final TextInputLayout categoryLayout;

    public final TextInputLayout firstLayout;

    public final TextInputLayout typeLayout;

    /**
     * Arguments arrive in bind's lookup order. The assignments below decide which field each view
     * lands in, so changing the lookup order means changing this call and these assignments
     * together.
     */
    private ScrollFormBinding2(ScrollView scrollViewArg, Chip optionArg, Chip featureArg, Chip proArg, Chip idealArg, Button submitArg, TextInputAutoCompleteTextView priorityArg, Chip smallArg, TextInputLayout typeLayoutArg, TextInputEditText descriptionArg, Spinner fromArg, Spinner toArg, ChipGroup toChipsArg, TextInputLayout categoryLayoutArg, TextInputAutoCompleteTextView categoryArg, TextInputLayout fromLayoutArg, Chip mediumArg, ChipGroup fromChipsArg) {
        this.root = scrollViewArg;
        this.chipOne = optionArg;
        this.chipTwo = featureArg;
        this.chipThree = proArg;
        this.chipFour = idealArg;
        this.submitButton = submitArg;
        this.typeInput = priorityArg;
        this.chipFive = smallArg;
        this.typeLayout = typeLayoutArg;
        this.noteInput = descriptionArg;
        this.firstSpinner = fromArg;
        this.secondSpinner = toArg;
        this.firstChipGroup = toChipsArg;
        this.firstLayout = categoryLayoutArg;
        this.categoryInput = categoryArg;
        this.categoryLayout = fromLayoutArg;
        this.chipSix = mediumArg;
        this.secondChipGroup = fromChipsArg;
    }

    @Override
    public ScrollView getRoot() {
        return this.root;
    }

    /**
     * Seventeen nested lookups. Each id is checked only after every earlier one was found, so one
     * missing view hides any later missing views from the message.
     */
    public static ScrollFormBinding2 bind(View viewArg) {
        // Updated before every lookup, so on failure it always holds the id that came back null.
        int i = R.id.chip_one;
        Chip optionArg = ViewBindings.findChildViewById(viewArg, R.id.chip_one);
        if (optionArg != null) {
            i = R.id.chip_two;
            Chip featureArg = ViewBindings.findChildViewById(viewArg, R.id.chip_two);
            if (featureArg != null) {
                i = R.id.chip_three;
                Chip proArg = ViewBindings.findChildViewById(viewArg, R.id.chip_three);
                if (proArg != null) {
                    i = R.id.chip_four;
                    Chip idealArg = ViewBindings.findChildViewById(viewArg, R.id.chip_four);
                    if (idealArg != null) {
                        i = R.id.submit_button;
                        Button submitArg = ViewBindings.findChildViewById(viewArg, R.id.submit_button);
                        if (submitArg != null) {
                            i = R.id.type_input;
                            // The cast throws ClassCastException if the layout declares a
                            // different view type under this id. A missing view is reported as
                            // missing, not as a cast error.
                            TextInputAutoCompleteTextView priorityArg = ViewBindings.findChildViewById(viewArg, R.id.type_input);
                            if (priorityArg != null) {
                                i = R.id.chip_five;
                                Chip smallArg = ViewBindings.findChildViewById(viewArg, R.id.chip_five);
                                if (smallArg != null) {
                                    i = R.id.type_layout;
                                    TextInputLayout typeLayoutArg = ViewBindings.findChildViewById(viewArg, R.id.type_layout);
                                    if (typeLayoutArg != null) {
                                        i = R.id.note_input;
                                        TextInputEditText descriptionArg = ViewBindings.findChildViewById(viewArg, R.id.note_input);
                                        if (descriptionArg != null) {
                                            i = R.id.first_spinner;
                                            // Both spinners are required. The second lookup runs
                                            // only once this one is found.
                                            Spinner fromArg = ViewBindings.findChildViewById(viewArg, R.id.first_spinner);
                                            if (fromArg != null) {
                                                i = R.id.second_spinner_2;
                                                Spinner toArg = ViewBindings.findChildViewById(viewArg, R.id.second_spinner_2);
                                                if (toArg != null) {
                                                    i = R.id.first_chip_group;
                                                    ChipGroup toChipsArg = ViewBindings.findChildViewById(viewArg, R.id.first_chip_group);
                                                    if (toChipsArg != null) {
                                                        i = R.id.first_layout;
                                                        TextInputLayout categoryLayoutArg = ViewBindings.findChildViewById(viewArg, R.id.first_layout);
                                                        if (categoryLayoutArg != null) {
                                                            i = R.id.category_input;
                                                            TextInputAutoCompleteTextView categoryArg = ViewBindings.findChildViewById(viewArg, R.id.category_input);
                                                            if (categoryArg != null) {
                                                                i = R.id.category_layout;
                                                                TextInputLayout fromLayoutArg = ViewBindings.findChildViewById(viewArg, R.id.category_layout);
                                                                if (fromLayoutArg != null) {
                                                                    i = R.id.chip_six;
                                                                    Chip mediumArg = ViewBindings.findChildViewById(viewArg, R.id.chip_six);
                                                                    if (mediumArg != null) {
                                                                        i = R.id.second_chip_group;
                                                                        ChipGroup fromChipsArg = ViewBindings.findChildViewById(viewArg, R.id.second_chip_group);
                                                                        if (fromChipsArg != null) {
                                                                            // viewArg itself must be a ScrollView. The children
                                                                            // above are searched beneath it.
                                                                            return new ScrollFormBinding2((ScrollView) viewArg, optionArg, featureArg, proArg, idealArg, submitArg, priorityArg, smallArg, typeLayoutArg, descriptionArg, fromArg, toArg, toChipsArg, categoryLayoutArg, categoryArg, fromLayoutArg, mediumArg, fromChipsArg);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null, and i names that child.
        String missing = viewArg.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public static ScrollFormBinding2 inflate(LayoutInflater layoutInflaterArg, ViewGroup viewGroupArg, boolean boolArg) {
        // Inflated without attaching so layout params come from the parent, then added only when
        // boolArg is set. A null parent with boolArg true throws at addView.
        View root = layoutInflaterArg.inflate(R.layout.scroll_form_2, viewGroupArg, false);
        if (boolArg) {
            viewGroupArg.addView(root);
        }
        return bind(root);
    }
}
