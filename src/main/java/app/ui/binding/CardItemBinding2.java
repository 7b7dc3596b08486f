/*
 * Holds typed references to the children of a card layout whose root is a CardView: seven image
 * views, two titles, two labels and four linear rows. The static bind method looks up each child
 * by resource id in a fixed order. It stops at the first one it cannot find and throws, naming
 * that id's resource. Only when all fifteen are found does it cast the root and call the private
 * constructor; callers then read the public fields and use getRoot to add the card to a parent.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private. Every field is final, so each
 * one keeps referring to the view found at bind time.
 */
public final class CardItemBinding2 implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the view passed to bind itself, not a looked-up
     * child.
     */
    private final CardView root;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final TextView title1;
    public final LinearLayout row1;
    public final TextView title2;
    public final LinearLayout row2;
    public final TextView label1;
    public final TextView label2;
    public final LinearLayout row3;
    public final ImageView image5;
    public final ImageView image6;
    public final ImageView image7;
    public final LinearLayout row4;

    /**
     * Stores the views exactly as bind found them and does no null checks of its own, so it relies
     * on bind passing only non-null views.
     */
    private CardItemBinding2(CardView root, ImageView image1, ImageView image2, ImageView image3, ImageView image4, TextView title1, LinearLayout row1, TextView title2, LinearLayout row2, TextView label1, TextView label2, LinearLayout row3, ImageView image5, ImageView image6, ImageView image7, LinearLayout row4) {
        this.root = root;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.title1 = title1;
        this.row1 = row1;
        this.title2 = title2;
        this.row2 = row2;
        this.label1 = label1;
        this.label2 = label2;
        this.row3 = row3;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.row4 = row4;
    }

    /**
     * Expects the inflated root of this card layout. The lookups form a chain of nested null
     * checks, and each step writes the next id into id before searching for it. When a search
     * returns null, control falls out of the nested ifs with id naming exactly the missing child.
     * For example, if image_1 to image_4 are present but title_1 is absent, id holds R.id.title_1
     * when the throw runs.
     */
    public static CardItemBinding2 bind(View view) {
        // Seeded with the first id so the value is already right if the very first lookup fails.
        int id = R.id.image_1;
        ImageView image1 = ViewBindings.findChildViewById(view, R.id.image_1);
        if (image1 != null) {
            id = R.id.image_2;
            ImageView image2 = ViewBindings.findChildViewById(view, R.id.image_2);
            if (image2 != null) {
                id = R.id.image_3;
                ImageView image3 = ViewBindings.findChildViewById(view, R.id.image_3);
                if (image3 != null) {
                    id = R.id.image_4;
                    ImageView image4 = ViewBindings.findChildViewById(view, R.id.image_4);
                    if (image4 != null) {
                        id = R.id.title_1;
                        TextView title1 = ViewBindings.findChildViewById(view, R.id.title_1);
                        if (title1 != null) {
                            id = R.id.row_1;
                            LinearLayout row1 = ViewBindings.findChildViewById(view, R.id.row_1);
                            if (row1 != null) {
                                id = R.id.title_2;
                                TextView title2 = ViewBindings.findChildViewById(view, R.id.title_2);
                                if (title2 != null) {
                                    id = R.id.row_2;
                                    LinearLayout row2 = ViewBindings.findChildViewById(view, R.id.row_2);
                                    if (row2 != null) {
                                        id = R.id.label_1;
                                        TextView label1 = ViewBindings.findChildViewById(view, R.id.label_1);
                                        if (label1 != null) {
                                            id = R.id.label_2;
                                            TextView label2 = ViewBindings.findChildViewById(view, R.id.label_2);
                                            if (label2 != null) {
                                                id = R.id.row_3;
                                                LinearLayout row3 = ViewBindings.findChildViewById(view, R.id.row_3);
                                                if (row3 != null) {
                                                    id = R.id.image_5;
                                                    ImageView image5 = ViewBindings.findChildViewById(view, R.id.image_5);
                                                    if (image5 != null) {
                                                        id = R.id.image_6;
                                                        ImageView image6 = ViewBindings.findChildViewById(view, R.id.image_6);
                                                        if (image6 != null) {
                                                            id = R.id.image_7;
                                                            ImageView image7 = ViewBindings.findChildViewById(view, R.id.image_7);
                                                            if (image7 != null) {
                                                                id = R.id.row_4;
                                                                LinearLayout row4 = ViewBindings.findChildViewById(view, R.id.row_4);
                                                                if (row4 != null) {
                                                                    // The cast runs only after every child is found, so
                                                                    // a root that is not a CardView throws
                                                                    // ClassCastException here rather than the
                                                                    // missing-view error.
                                                                    return new CardItemBinding2((CardView) view, image1, image2, image3, image4, title1, row1, title2, row2, label1, label2, row3, image5, image6, image7, row4);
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
        // Reached only when some lookup returned null; getResourceName turns the int id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Narrows the ViewBinding return type to CardView, so callers need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.root;
    }
}
