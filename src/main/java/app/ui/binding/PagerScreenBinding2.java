/*
 * Binds the pager_screen_2 layout, rooted at a LinearLayout, to fields for its title, a
 * ComposeView, two RecyclerViews with a CircleIndicator2, an action button, a SwipeRefreshLayout,
 * a footer text and three ConstraintLayout helpers: a Barrier and two Groups. inflate inflates the
 * layout and passes the new view to bind. bind finds each child by id in a fixed order, casts the
 * root last, and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.relex.circleindicator.CircleIndicator2;


public final class PagerScreenBinding2 implements ViewBinding {
    /**
     * The view that was passed to bind. getRoot returns it typed as LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * The Barrier and the two Group fields are ConstraintLayout helper views. They are Views, so
     * bind finds them by id and requires them like any widget.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * bind only locates this ComposeView; it sets no content on it.
     */
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView pagesList;

    @NonNull
    public final RecyclerView secondaryList;

    /**
     * An indicator from the CircleIndicator2 library, required under R.id.indicator. A view of
     * another class with that id fails with ClassCastException in bind.
     */
    @NonNull
    public final CircleIndicator2 indicator;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView footerText;

    /**
     * Private, so instances come only from bind, after every argument has passed its null check.
     * The parameter order follows the lookup order in bind.
     */
    private PagerScreenBinding2(@NonNull LinearLayout rootView, @NonNull TextView titleView,
                                @NonNull Barrier barrier, @NonNull ComposeView composeView,
                                @NonNull RecyclerView pagesList, @NonNull CircleIndicator2 indicator,
                                @NonNull Button actionButton, @NonNull RecyclerView secondaryList,
                                @NonNull Group contentGroup, @NonNull SwipeRefreshLayout refreshLayout,
                                @NonNull Group emptyGroup, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.barrier = barrier;
        this.composeView = composeView;
        this.pagesList = pagesList;
        this.indicator = indicator;
        this.actionButton = actionButton;
        this.secondaryList = secondaryList;
        this.contentGroup = contentGroup;
        this.refreshLayout = refreshLayout;
        this.emptyGroup = emptyGroup;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerScreenBinding2 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the pager_screen_2 root itself for bind,
        // and parent only supplies layout params.
        View root = inflater.inflate(R.layout.pager_screen_2, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException. The view is attached before bind runs and stays attached if bind
        // fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerScreenBinding2 bind(@NonNull View rootView) {
        // Updated before each lookup, so when a lookup returns null and control leaves the labeled
        // block, id still names that view.
        int id;
        missingId: {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
            if (titleView != null) {
                id = R.id.barrier;
                Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
                if (barrier != null) {
                    id = R.id.compose_view;
                    ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.compose_view);
                    if (composeView != null) {
                        id = R.id.pages_list;
                        RecyclerView pagesList = ViewBindings.findChildViewById(rootView, R.id.pages_list);
                        if (pagesList != null) {
                            id = R.id.indicator;
                            CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
                            if (indicator != null) {
                                id = R.id.action_button_2;
                                Button actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button_2);
                                if (actionButton != null) {
                                    id = R.id.secondary_list;
                                    RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, R.id.secondary_list);
                                    if (secondaryList != null) {
                                        id = R.id.content_group_3;
                                        Group contentGroup = ViewBindings.findChildViewById(rootView, R.id.content_group_3);
                                        if (contentGroup != null) {
                                            // Found the same way as the leaf views, even though it
                                            // is a container. The lookup searches every descendant
                                            // below the root, so where it sits in the tree does
                                            // not matter.
                                            id = R.id.refresh_layout;
                                            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
                                            if (refreshLayout != null) {
                                                id = R.id.empty_group;
                                                Group emptyGroup = ViewBindings.findChildViewById(rootView, R.id.empty_group);
                                                if (emptyGroup != null) {
                                                    id = R.id.footer_text_2;
                                                    TextView footerText = ViewBindings.findChildViewById(rootView, R.id.footer_text_2);
                                                    if (footerText != null) {
                                                        // The root cast runs only after all children are
                                                        // found, so a root that is not a LinearLayout throws
                                                        // ClassCastException here rather than the
                                                        // missing-view error.
                                                        return new PagerScreenBinding2((LinearLayout) rootView, titleView,
                                                                barrier, composeView, pagesList, indicator, actionButton,
                                                                secondaryList, contentGroup, refreshLayout, emptyGroup, footerText);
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
            // For example, if every view up to secondary_list exists but content_group_3 does not,
            // id is R.id.content_group_3 when this break runs.
            break missingId;
        }
        // Turns the int id into its resource name, so the exception message identifies the missing
        // view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
