/*
 * Gives typed access to a form inside a ScrollView root. It holds six Chips, two ChipGroups, two
 * Spinners, two TextInputAutoCompleteTextView inputs, a TextInputEditText, three TextInputLayouts
 * and a Button. bind resolves seventeen child IDs one after another and returns a binding only if
 * every one is found; otherwise it throws NullPointerException naming the first ID that came back
 * null. inflate reads R.layout.scroll_form_2, optionally attaches the result to the parent, and
 * hands it to bind.
 */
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

public final class ScrollFormBinding2 implements ViewBinding {

    private final ScrollView root;

    /**
     * Holds submit_button, the fifth ID checked by bind.
     */
    public final Button submitButton;

    /**
     * chipOne to chipSix hold chip_one to chip_six, but bind checks chip_five and chip_six later
     * than the first four, after submit_button and type_input.
     */
    public final Chip chipOne;

    public final Chip chipTwo;

    public final Chip chipThree;

    public final Chip chipFour;

    public final Chip chipFive;

    public final Chip chipSix;

    public final ChipGroup firstChipGroup;

    public final ChipGroup secondChipGroup;

    /**
     * firstSpinner holds first_spinner while secondSpinner holds second_spinner_2.
     */
    public final Spinner firstSpinner;

    public final Spinner secondSpinner;

    /**
     * categoryInput and categoryLayout come from category_input and category_layout; typeInput and
     * typeLayout come from type_input and type_layout.
     */
    public final TextInputAutoCompleteTextView categoryInput;

    public final TextInputAutoCompleteTextView typeInput;

    public final TextInputEditText noteInput;

    public final TextInputLayout categoryLayout;

    public final TextInputLayout firstLayout;

    public final TextInputLayout typeLayout;

    /**
     * The eighteen parameters follow bind's lookup order rather than field order. Many share a
     * type: six Chip, three TextInputLayout, two Spinner, two ChipGroup and two
     * TextInputAutoCompleteTextView. A misplaced argument therefore compiles and binds the wrong
     * view to a field.
     */
    private ScrollFormBinding2(ScrollView root, Chip chipOne, Chip chipTwo, Chip chipThree, Chip chipFour, Button submitButton, TextInputAutoCompleteTextView typeInput, Chip chipFive, TextInputLayout typeLayout, TextInputEditText noteInput, Spinner firstSpinner, Spinner secondSpinner, ChipGroup firstChipGroup, TextInputLayout firstLayout, TextInputAutoCompleteTextView categoryInput, TextInputLayout categoryLayout, Chip chipSix, ChipGroup secondChipGroup) {
        this.root = root;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.chipFour = chipFour;
        this.submitButton = submitButton;
        this.typeInput = typeInput;
        this.chipFive = chipFive;
        this.typeLayout = typeLayout;
        this.noteInput = noteInput;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.firstChipGroup = firstChipGroup;
        this.firstLayout = firstLayout;
        this.categoryInput = categoryInput;
        this.categoryLayout = categoryLayout;
        this.chipSix = chipSix;
        this.secondChipGroup = secondChipGroup;
    }

    @Override
    public ScrollView getRoot() {
        return this.root;
    }

    public static ScrollFormBinding2 bind(View viewArg) {
        // i starts at the first ID and is overwritten just before each lookup, so whichever check
        // fails, the throw at the end reports that check's ID; a tree missing first_chip_group but
        // nothing before it leaves i at R.id.first_chip_group.
        int i = R.id.chip_one;
        Chip chipOne = ViewBindings.findChildViewById(viewArg, R.id.chip_one);
        if (chipOne != null) {
            i = R.id.chip_two;
            Chip chipTwo = ViewBindings.findChildViewById(viewArg, R.id.chip_two);
            if (chipTwo != null) {
                i = R.id.chip_three;
                Chip chipThree = ViewBindings.findChildViewById(viewArg, R.id.chip_three);
                if (chipThree != null) {
                    i = R.id.chip_four;
                    Chip chipFour = ViewBindings.findChildViewById(viewArg, R.id.chip_four);
                    if (chipFour != null) {
                        i = R.id.submit_button;
                        // The type parameter is inferred from the assignment, so a view under
                        // submit_button that is not a Button makes this line throw
                        // ClassCastException rather than yield null.
                        Button submitButton = ViewBindings.findChildViewById(viewArg, R.id.submit_button);
                        if (submitButton != null) {
                            i = R.id.type_input;
                            TextInputAutoCompleteTextView typeInput = ViewBindings.findChildViewById(viewArg, R.id.type_input);
                            if (typeInput != null) {
                                i = R.id.chip_five;
                                Chip chipFive = ViewBindings.findChildViewById(viewArg, R.id.chip_five);
                                if (chipFive != null) {
                                    i = R.id.type_layout;
                                    TextInputLayout typeLayout = ViewBindings.findChildViewById(viewArg, R.id.type_layout);
                                    if (typeLayout != null) {
                                        i = R.id.note_input;
                                        TextInputEditText noteInput = ViewBindings.findChildViewById(viewArg, R.id.note_input);
                                        if (noteInput != null) {
                                            i = R.id.first_spinner;
                                            Spinner firstSpinner = ViewBindings.findChildViewById(viewArg, R.id.first_spinner);
                                            if (firstSpinner != null) {
                                                i = R.id.second_spinner_2;
                                                Spinner secondSpinner = ViewBindings.findChildViewById(viewArg, R.id.second_spinner_2);
                                                if (secondSpinner != null) {
                                                    i = R.id.first_chip_group;
                                                    ChipGroup firstChipGroup = ViewBindings.findChildViewById(viewArg, R.id.first_chip_group);
                                                    if (firstChipGroup != null) {
                                                        i = R.id.first_layout;
                                                        TextInputLayout firstLayout = ViewBindings.findChildViewById(viewArg, R.id.first_layout);
                                                        if (firstLayout != null) {
                                                            i = R.id.category_input;
                                                            TextInputAutoCompleteTextView categoryInput = ViewBindings.findChildViewById(viewArg, R.id.category_input);
                                                            if (categoryInput != null) {
                                                                i = R.id.category_layout;
                                                                TextInputLayout categoryLayout = ViewBindings.findChildViewById(viewArg, R.id.category_layout);
                                                                if (categoryLayout != null) {
                                                                    i = R.id.chip_six;
                                                                    Chip chipSix = ViewBindings.findChildViewById(viewArg, R.id.chip_six);
                                                                    if (chipSix != null) {
                                                                        i = R.id.second_chip_group;
                                                                        ChipGroup secondChipGroup = ViewBindings.findChildViewById(viewArg, R.id.second_chip_group);
                                                                        if (secondChipGroup != null) {
                                                                            // Reached only when all seventeen lookups succeeded;
                                                                            // the ScrollView cast throws ClassCastException if
                                                                            // the root is another type.
                                                                            return new ScrollFormBinding2((ScrollView) viewArg, chipOne, chipTwo, chipThree, chipFour, submitButton, typeInput, chipFive, typeLayout, noteInput, firstSpinner, secondSpinner, firstChipGroup, firstLayout, categoryInput, categoryLayout, chipSix, secondChipGroup);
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
        // getResourceName turns the stored integer ID back into its package-qualified name for the
        // message.
        String missing = viewArg.getResources().getResourceName(i);
        // A NullPointerException is thrown even though nothing was dereferenced, so callers
        // handling a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public static ScrollFormBinding2 inflate(LayoutInflater layoutInflaterArg, ViewGroup viewGroupArg, boolean boolArg) {
        // false keeps the inflater from attaching, so the tree reaches bind the same way whether
        // or not it is added; viewGroupArg may be null only when boolArg is false.
        View root = layoutInflaterArg.inflate(R.layout.scroll_form_2, viewGroupArg, false);
        if (boolArg) {
            // The view is added after inflating but before bind, so a bind failure still leaves it
            // attached to viewGroupArg.
            viewGroupArg.addView(root);
        }
        return bind(root);
    }
}
