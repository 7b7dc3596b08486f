/*
 * Binds a detail screen whose root is a CoordinatorLayout, combining plain child views with four
 * included sections: app bar, header, stats and info. bind looks up each child by id in a fixed
 * order. For a section, it finds the section's root view, passes it to that section's binding
 * class's bind, and keeps the binding that comes back. A missing direct child throws with its
 * resource name. The root is cast only after all seventeen children are found.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Field names do not always match their ids. header holds an InfoBinding built from R.id.header,
 * info holds a StatsBinding built from R.id.info, stats holds an IncludedHeaderBinding built from
 * R.id.stats, and title and subtitle come from R.id.detail_title and R.id.detail_subtitle.
 */
public final class DetailBinding implements ViewBinding {
    public final MaterialAppBarBinding appBar;
    public final TextView caption;
    public final ConstraintLayout container;
    public final InfoBinding header;
    public final StatsBinding info;
    public final ImageView icon1;
    public final ImageView icon2;
    public final TextView subtitle;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final IncludedHeaderBinding stats;
    /**
     * Private; exposed through getRoot as the CoordinatorLayout that bind received.
     */
    private final CoordinatorLayout root;
    public final TextView title;
    public final Guideline guideline1;
    public final Guideline guideline2;

    /**
     * Parameter order follows the lookup order in bind rather than the field declaration order;
     * each view appears exactly once.
     */
    private DetailBinding(CoordinatorLayout root, MaterialAppBarBinding appBar, InfoBinding header, TextView title, ConstraintLayout container, TextView subtitle, TextView caption, IncludedHeaderBinding stats, StatsBinding info, TextView text1, ImageView icon1, ImageView icon2, TextView text2, Guideline guideline1, Guideline guideline2, TextView text3, TextView text4, TextView text5) {
        this.root = root;
        this.appBar = appBar;
        this.header = header;
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
        this.caption = caption;
        this.stats = stats;
        this.info = info;
        this.text1 = text1;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.text2 = text2;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    /**
     * Each included section is looked up as a plain View and only then wrapped, because the id
     * belongs to the section's root, whose type this class does not fix. Each wrapper is built
     * right after its view is found, before the next id is assigned. For example, if app_bar,
     * header, detail_title, container, detail_subtitle and caption are found but stats is absent,
     * id holds R.id.stats at the throw.
     */
    public static DetailBinding bind(View view) {
        int id = R.id.app_bar;
        View appBarView = ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBarView != null) {
            // Runs before header is even looked up. If this nested bind throws, its exception
            // leaves the method in place of the missing-view error raised below.
            MaterialAppBarBinding appBarBinding = MaterialAppBarBinding.bind(appBarView);
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(view, R.id.header);
            if (headerView != null) {
                InfoBinding headerBinding = InfoBinding.bind(headerView);
                id = R.id.detail_title;
                TextView title = ViewBindings.findChildViewById(view, R.id.detail_title);
                if (title != null) {
                    id = R.id.container;
                    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.container);
                    if (constraintLayout != null) {
                        id = R.id.detail_subtitle;
                        TextView subtitle = ViewBindings.findChildViewById(view, R.id.detail_subtitle);
                        if (subtitle != null) {
                            id = R.id.caption;
                            // Holds the caption view and is passed on as the caption argument.
                            TextView textView3 = ViewBindings.findChildViewById(view, R.id.caption);
                            if (textView3 != null) {
                                id = R.id.stats;
                                View statsView = ViewBindings.findChildViewById(view, R.id.stats);
                                if (statsView != null) {
                                    IncludedHeaderBinding statsBinding = IncludedHeaderBinding.bind(statsView);
                                    id = R.id.info;
                                    View infoView = ViewBindings.findChildViewById(view, R.id.info);
                                    if (infoView != null) {
                                        StatsBinding infoBinding = StatsBinding.bind(infoView);
                                        id = R.id.text_1;
                                        TextView text1 = ViewBindings.findChildViewById(view, R.id.text_1);
                                        if (text1 != null) {
                                            id = R.id.icon_1;
                                            ImageView icon1 = ViewBindings.findChildViewById(view, R.id.icon_1);
                                            if (icon1 != null) {
                                                id = R.id.icon_2;
                                                ImageView icon2 = ViewBindings.findChildViewById(view, R.id.icon_2);
                                                if (icon2 != null) {
                                                    id = R.id.text_2;
                                                    TextView text2 = ViewBindings.findChildViewById(view, R.id.text_2);
                                                    if (text2 != null) {
                                                        id = R.id.guideline_1;
                                                        // Guidelines are views too, so they are required
                                                        // here. A missing guideline1 fails binding like any
                                                        // other child.
                                                        Guideline guideline1 = ViewBindings.findChildViewById(view, R.id.guideline_1);
                                                        if (guideline1 != null) {
                                                            id = R.id.guideline_2;
                                                            Guideline guideline2 = ViewBindings.findChildViewById(view, R.id.guideline_2);
                                                            if (guideline2 != null) {
                                                                id = R.id.text_3;
                                                                TextView text3 = ViewBindings.findChildViewById(view, R.id.text_3);
                                                                if (text3 != null) {
                                                                    id = R.id.text_4;
                                                                    TextView text4 = ViewBindings.findChildViewById(view, R.id.text_4);
                                                                    if (text4 != null) {
                                                                        id = R.id.text_5;
                                                                        TextView text5 = ViewBindings.findChildViewById(view, R.id.text_5);
                                                                        if (text5 != null) {
                                                                            // Arguments follow the constructor's parameter
                                                                            // order. The root cast comes last, so a root that is
                                                                            // not a CoordinatorLayout throws ClassCastException
                                                                            // only after every lookup has succeeded.
                                                                            return new DetailBinding((CoordinatorLayout) view, appBarBinding, headerBinding, title, constraintLayout, subtitle, textView3, statsBinding, infoBinding, text1, icon1, icon2, text2, guideline1, guideline2, text3, text4, text5);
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
        // Only a null from a direct lookup reaches here, and id then names that child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the root typed as CoordinatorLayout, so callers need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
