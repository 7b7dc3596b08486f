/*
 * Collects the views of a profile screen whose root is a CoordinatorLayout. These are five profile
 * cards, an app bar, a collapsing toolbar layout, a header card, a toolbar, cover and logo images,
 * a floating action button, a frame, two dividers and a swipe-to-refresh container. bind searches
 * under the root for sixteen IDs in a fixed order and takes the root itself as the content view.
 * It builds the binding only when every search succeeds; the first absent ID ends the search and
 * is reported in a NullPointerException. bind expects a tree the caller has already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.ui.profile.views.AboutCard;
import com.ixretec.ixretec.ui.profile.views.AdditionalInfoCard;
import com.ixretec.ixretec.ui.profile.views.ContactCard;
import com.ixretec.ixretec.ui.profile.views.ContactListCard;
import com.ixretec.ixretec.ui.profile.views.OpeningHoursCard;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds eighteen references, seventeen public fields plus the private root, although content and
 * the root point to the same object.
 */
public final class ProfileBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The five card fields are custom view classes; bind only locates them and leaves their
     * contents alone.
     */
    @NonNull
    public final AboutCard aboutCard;

    @NonNull
    public final AdditionalInfoCard additionalInfoCard;

    @NonNull
    public final ContactCard contactCard;

    @NonNull
    public final ContactListCard contactListCard;

    @NonNull
    public final OpeningHoursCard openingHoursCard;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CardView headerCard;

    /**
     * Found under the ID header_toolbar, not toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView logoImage;

    /**
     * The same object as the root, reachable under a second name.
     */
    @NonNull
    public final CoordinatorLayout content;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final FrameLayout frame;

    /**
     * Typed as a plain View, so a widget of any class with this ID satisfies the lookup.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * Taken from refresh_layout, the last ID checked, so this ID is reported only when all fifteen
     * earlier views exist.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The argument order must match the call in bind exactly. Several parameters share a type,
     * such as two ImageViews and two Views, so a swap would still compile but would mix up views.
     */
    private ProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AboutCard aboutCard,
            @NonNull AdditionalInfoCard additionalInfoCard, @NonNull ContactCard contactCard,
            @NonNull ContactListCard contactListCard, @NonNull OpeningHoursCard openingHoursCard,
            @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull CardView headerCard, @NonNull Toolbar toolbar, @NonNull ImageView coverImage,
            @NonNull ImageView logoImage, @NonNull CoordinatorLayout content,
            @NonNull FloatingActionButton fab, @NonNull FrameLayout frame,
            @NonNull View topDivider, @NonNull View bottomDivider,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.aboutCard = aboutCard;
        this.additionalInfoCard = additionalInfoCard;
        this.contactCard = contactCard;
        this.contactListCard = contactListCard;
        this.openingHoursCard = openingHoursCard;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.headerCard = headerCard;
        this.toolbar = toolbar;
        this.coverImage = coverImage;
        this.logoImage = logoImage;
        this.content = content;
        this.fab = fab;
        this.frame = frame;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // The cards are checked first, so on a layout missing both a card and the toolbar, the
            // reported ID is the card's.
            id = R.id.aboutCard;
            AboutCard aboutCard = ViewBindings.findChildViewById(rootView, id);
            if (aboutCard == null) {
                break missingId;
            }

            id = R.id.additionalInfoCard;
            AdditionalInfoCard additionalInfoCard = ViewBindings.findChildViewById(rootView, id);
            if (additionalInfoCard == null) {
                break missingId;
            }

            id = R.id.contactCard;
            ContactCard contactCard = ViewBindings.findChildViewById(rootView, id);
            if (contactCard == null) {
                break missingId;
            }

            id = R.id.contactListCard;
            ContactListCard contactListCard = ViewBindings.findChildViewById(rootView, id);
            if (contactListCard == null) {
                break missingId;
            }

            id = R.id.openingHoursCard;
            OpeningHoursCard openingHoursCard = ViewBindings.findChildViewById(rootView, id);
            if (openingHoursCard == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.header_card;
            CardView headerCard = ViewBindings.findChildViewById(rootView, id);
            if (headerCard == null) {
                break missingId;
            }

            id = R.id.header_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.coverImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // The content view is the root itself. This cast sits between the lookups, so a root
            // that is not a CoordinatorLayout fails here with ClassCastException, after the first
            // eleven IDs were found but before fab is checked.
            CoordinatorLayout content = (CoordinatorLayout) rootView;

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Reached only once all sixteen searches have returned a view; the same root is passed
            // both as the root and as content.
            return new ProfileBinding((CoordinatorLayout) rootView, aboutCard, additionalInfoCard,
                    contactCard, contactListCard, openingHoursCard, appBar, collapsingToolbar,
                    headerCard, toolbar, coverImage, logoImage, content, fab, frame, topDivider,
                    bottomDivider, refreshLayout);
        }
        // id holds the ID set just before the failed search; for example, with every view present
        // except bottom_divider, the message names bottom_divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
