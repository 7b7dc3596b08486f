/*
 * Binds the media_preview layout, a RelativeLayout holding a title, an app bar, a toolbar, a
 * zoomable PhotoView and a PlayerView for video. inflate, which uses no parent, and inflateInto
 * both create the layout and end in bind. bind looks up the five children by ID and throws a
 * NullPointerException naming the first one it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;

public final class MediaPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * Typed as an AppBarLayout but looked up under the ID header.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final Toolbar toolbar;

    private MediaPreviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
            @NonNull AppBarLayout appBar, @NonNull PhotoView photoView,
            @NonNull PlayerView playerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.appBar = appBar;
        this.photoView = photoView;
        this.playerView = playerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The RelativeLayout cast happens after the five lookups, so it can only fail for a root of
     * another type that has all five children.
     */
    @NonNull
    public static MediaPreviewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            id = R.id.TitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.header;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.photo_view;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new MediaPreviewBinding((RelativeLayout) rootView, titleText, appBar, photoView,
                    playerView, toolbar);
        }
        // The reported name is the ID that failed; for example, if player_view is absent, the
        // message names player_view, because title, header and photo_view were already found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach set to false, the new root stays unattached and gets no
        // layout parameters from a parent.
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static MediaPreviewBinding inflateInto(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so bind sees the RelativeLayout root; if
        // attachToParent is true, the root is then added to parent.
        View root = inflater.inflate(R.layout.media_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
