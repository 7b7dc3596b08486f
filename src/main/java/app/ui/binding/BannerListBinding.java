/*
 * Binds a LinearLayout root and eleven required descendants to typed fields. inflate creates the
 * view tree and may attach it to a parent, then hands the root to bind. bind looks up each child
 * in turn and either builds the instance or throws naming the first absent ID. Callers reach every
 * view only through the returned instance, and getRoot gives the top LinearLayout.
 */
package app.ui.binding;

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

import com.ixretec.ixretec.R;

import me.relex.circleindicator.CircleIndicator2;

public final class BannerListBinding implements ViewBinding {
    @NonNull private final LinearLayout root;
    @NonNull public final Barrier barrier;
    @NonNull public final CircleIndicator2 indicator;
    @NonNull public final Button actionButton;
    @NonNull public final Group emptyGroup;
    @NonNull public final Group loadingGroup;
    /**
     * Filled from the view with ID R.id.composeView; the field name differs from the ID.
     */
    @NonNull public final ComposeView compose;
    @NonNull public final RecyclerView pagerList;
    @NonNull public final RecyclerView recycler;
    @NonNull public final SwipeRefreshLayout refresh;
    @NonNull public final TextView footer;
    @NonNull public final TextView header;
    /**
     * Parameters follow the lookup order in bind, not the field declaration order. Only bind can
     * call this private constructor, so the argument order must stay matched to that call.
     */
    private BannerListBinding(@NonNull LinearLayout root, @NonNull TextView header, @NonNull Barrier barrier, @NonNull ComposeView compose, @NonNull RecyclerView pagerList, @NonNull CircleIndicator2 indicator, @NonNull Button actionButton, @NonNull RecyclerView recycler, @NonNull Group emptyGroup, @NonNull SwipeRefreshLayout refresh, @NonNull Group loadingGroup, @NonNull TextView footer) {
        this.root = root; this.header = header; this.barrier = barrier; this.compose = compose; this.pagerList = pagerList; this.indicator = indicator; this.actionButton = actionButton; this.recycler = recycler; this.emptyGroup = emptyGroup; this.refresh = refresh; this.loadingGroup = loadingGroup; this.footer = footer;
    }
    @NonNull @Override public LinearLayout getRoot() { return root; }
    @NonNull
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent. It still returns the layout's own root, so bind receives the LinearLayout rather
        // than the parent.
        View v = inflater.inflate(R.layout.banner_list, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. The view is added only after inflation, with the params resolved above.
        if (attachToParent) { parent.addView(v); }
        return bind(v);
    }
    @NonNull
    public static BannerListBinding bind(@NonNull View v) {
        int id;
        // Trace: if header and barrier are found but composeView is not, id still holds
        // R.id.composeView when the break fires. The exception then names composeView, and
        // pagerList through footer are never searched.
        rootMissing: {
            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(v, id);
            if (header == null) break rootMissing;
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(v, id);
            if (barrier == null) break rootMissing;
            id = R.id.composeView;
            ComposeView compose = ViewBindings.findChildViewById(v, id);
            if (compose == null) break rootMissing;
            id = R.id.pagerList;
            RecyclerView pagerList = ViewBindings.findChildViewById(v, id);
            if (pagerList == null) break rootMissing;
            id = R.id.indicator;
            CircleIndicator2 indicator = ViewBindings.findChildViewById(v, id);
            if (indicator == null) break rootMissing;
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(v, id);
            if (actionButton == null) break rootMissing;
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(v, id);
            if (recycler == null) break rootMissing;
            id = R.id.emptyGroup;
            Group emptyGroup = ViewBindings.findChildViewById(v, id);
            if (emptyGroup == null) break rootMissing;
            id = R.id.refresh;
            SwipeRefreshLayout refresh = ViewBindings.findChildViewById(v, id);
            if (refresh == null) break rootMissing;
            id = R.id.loadingGroup;
            Group loadingGroup = ViewBindings.findChildViewById(v, id);
            if (loadingGroup == null) break rootMissing;
            id = R.id.footer;
            TextView footer = ViewBindings.findChildViewById(v, id);
            if (footer == null) break rootMissing;
            // The root cast requires the layout's top element to be a LinearLayout. Otherwise this
            // throws ClassCastException even though all children were found.
            return new BannerListBinding((LinearLayout) v,
                    header,  barrier,  compose,  pagerList,  indicator,  actionButton,  recycler,  emptyGroup,  refresh,  loadingGroup,  footer);
        }
        // If the stored ID has no resource name, getResourceName throws
        // Resources.NotFoundException instead of reaching the NullPointerException below.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
