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

/**
 * Binding for a panel with a nested app bar, a button, two guidelines, an image and a caption.
 * Every one of them is required.
 */
public final class ButtonPanelBinding3 implements ViewBinding {
    @NonNull private final ConstraintLayout root;
    @NonNull public final MaterialButton button;
    @NonNull public final Guideline startGuideline;
    @NonNull public final Guideline endGuideline;
    @NonNull public final ImageView image;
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
            View __content = ViewBindings.findChildViewById(v, id);
            if (__content == null) break rootMissing;
            // The view with ID appBar is wrapped as a MaterialAppBarBinding before the button and
            // later views are looked up.
            MaterialAppBarBinding __content_binding = MaterialAppBarBinding.bind(__content);
            id = R.id.button;
            MaterialButton __button = ViewBindings.findChildViewById(v, id);
            if (__button == null) break rootMissing;
            // The field names and IDs differ: startGuideline comes from R.id.guidelineStart and
            // endGuideline from R.id.guidelineEnd.
            id = R.id.guidelineStart;
            Guideline __startGuideline = ViewBindings.findChildViewById(v, id);
            if (__startGuideline == null) break rootMissing;
            id = R.id.guidelineEnd;
            Guideline __endGuideline = ViewBindings.findChildViewById(v, id);
            if (__endGuideline == null) break rootMissing;
            id = R.id.image;
            ImageView __image = ViewBindings.findChildViewById(v, id);
            if (__image == null) break rootMissing;
            id = R.id.caption;
            TextView __caption = ViewBindings.findChildViewById(v, id);
            if (__caption == null) break rootMissing;
            // Both guidelines share the type Guideline, so swapping those two arguments compiles
            // but reverses start and end.
            return new ButtonPanelBinding3((ConstraintLayout) v,
                    __content_binding,  __button,  __startGuideline,  __endGuideline,  __image,  __caption);
        }
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
