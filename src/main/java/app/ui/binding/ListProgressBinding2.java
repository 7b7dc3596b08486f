/*
 * Binds an existing ConstraintLayout-rooted view that holds a RecyclerView, an empty-state text, a
 * LinearProgressIndicator and a reload Button. Instances come only from bind, which looks up the
 * four children in that order, casts the root after all of them are found, and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;


public final class ListProgressBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView emptyText;

    /**
     * Typed as Material's LinearProgressIndicator. A view with this id but a different class makes
     * bind throw ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final Button reloadButton;

    private ListProgressBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemList,
                                 @NonNull TextView emptyText, @NonNull LinearProgressIndicator progressIndicator,
                                 @NonNull Button reloadButton) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.progressIndicator = progressIndicator;
        this.reloadButton = reloadButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListProgressBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before every lookup, so when the break below is taken it names the
            // view whose lookup returned null.
            id = R.id.item_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, R.id.item_list);
            if (itemList != null) {
                id = R.id.empty_text;
                TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_text);
                if (emptyText != null) {
                    id = R.id.progress_indicator;
                    LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, R.id.progress_indicator);
                    if (progressIndicator != null) {
                        id = R.id.reload_button;
                        Button reloadButton = ViewBindings.findChildViewById(rootView, R.id.reload_button);
                        if (reloadButton != null) {
                            return new ListProgressBinding2((ConstraintLayout) rootView, itemList,
                                    emptyText, progressIndicator, reloadButton);
                        }
                    }
                }
            }
            // For example, with item_list and empty_text present but no progress_indicator, the
            // break is reached with id equal to R.id.progress_indicator, and the message names
            // that resource.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
