/*
 * Binds the image_text_item layout, a ConstraintLayout holding an image and a caption, to two
 * typed fields. inflate creates the view and passes it to bind. bind finds the image under
 * R.id.badge and the caption under R.id.title, then casts the root, and throws a
 * NullPointerException naming the first id that is absent.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class ImageTextItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView captionText;

    private ImageTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
                                 @NonNull TextView captionText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the inflated item view, not parent;
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.image_text_item, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.badge;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.badge);
            if (iconImage != null) {
                id = R.id.title;
                TextView captionText = ViewBindings.findChildViewById(rootView, R.id.title);
                if (captionText != null) {
                    return new ImageTextItemBinding((ConstraintLayout) rootView, iconImage,
                            captionText);
                }
            }
            // Reached when either lookup returns null. If badge is found but title is not, id
            // holds R.id.title here.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
