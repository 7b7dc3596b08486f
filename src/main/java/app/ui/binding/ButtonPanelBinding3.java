/*
 * Binds a ConstraintLayout root, one included sub-layout and five required views to typed fields.
 * bind first locates the included layout's root under R.id.appBar and binds it through
 * MaterialAppBarBinding.bind. It then looks up the remaining children in order and throws on the
 * first one missing. The nested binding is exposed as content, so its own views are reached
 * through that object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ixretec.ixretec.R;
import com.google.android.material.button.MaterialButton;

public final class ButtonPanelBinding3 implements ViewBinding {
    @NonNull private final ConstraintLayout root;
    @NonNull public final MaterialButton button;
    @NonNull public final Guideline startGuideline;
    @NonNull public final Guideline endGuideline;
    @NonNull public final ImageView image;
    /**
     * Holds the included layout's binding rather than its raw view, even though the lookup ID is
     * R.id.appBar.
     */
    @NonNull public final MaterialAppBarBinding content;
    @NonNull public final TextView caption;
    private ButtonPanelBinding3(@NonNull ConstraintLayout root, @NonNull MaterialAppBarBinding content, @NonNull MaterialButton button, @NonNull Guideline startGuideline, @NonNull Guideline endGuideline, @NonNull ImageView image, @NonNull TextView caption) {
        this.root = root; this.content = content; this.button = button; this.startGuideline = startGuideline; this.endGuideline = endGuideline; this.image = image; this.caption = caption;
    }
    @NonNull @Override public ConstraintLayout getRoot() { return root; }
    @NonNull
    public static ButtonPanelBinding3 bind(@NonNull View v) {
        int id;
        rootMissing: {
            id = R.id.appBar;
            View content = ViewBindings.findChildViewById(v, id);
            if (content == null) break rootMissing;
            // The nested bind runs before button and the guidelines are checked. Any exception it
            // raises therefore surfaces ahead of a missing child in this layout.
            MaterialAppBarBinding contentBinding = MaterialAppBarBinding.bind(content);
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(v, id);
            if (button == null) break rootMissing;
            id = R.id.guidelineStart;
            Guideline startGuideline = ViewBindings.findChildViewById(v, id);
            if (startGuideline == null) break rootMissing;
            id = R.id.guidelineEnd;
            Guideline endGuideline = ViewBindings.findChildViewById(v, id);
            if (endGuideline == null) break rootMissing;
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(v, id);
            if (image == null) break rootMissing;
            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(v, id);
            if (caption == null) break rootMissing;
            // Casting v requires the top element to be a ConstraintLayout. The guidelines are
            // fetched only so callers can reach them, since bind does not use them further.
            return new ButtonPanelBinding3((ConstraintLayout) v,
                    contentBinding,  button,  startGuideline,  endGuideline,  image,  caption);
        }
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
