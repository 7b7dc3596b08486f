/*
 * Binds a LinearLayout-rooted screen holding an icon, a title, a TabLayout, a RecyclerView and two
 * ComposeView slots for header and footer. bind resolves the six children by id in a fixed order
 * and throws a NullPointerException naming the first missing id. Only after that does it cast the
 * root to LinearLayout. The binding sets no content on any of these views; it only holds
 * references to them.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

/**
 * 標籤列表 ViewBinding
 */
public final class TabbedListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView list;

    /**
     * A ComposeView shows Compose UI only once content is set on it; this field just holds the
     * reference.
     */
    @NonNull
    public final ComposeView composeHeader;

    @NonNull
    public final ComposeView composeFooter;

    @NonNull
    public final TextView title;

    @NonNull
    public final TabLayout tabs;

    private TabbedListBinding(@NonNull LinearLayout root,
                              @NonNull ImageView icon,
                              @NonNull RecyclerView list,
                              @NonNull ComposeView composeHeader,
                              @NonNull ComposeView composeFooter,
                              @NonNull TextView title,
                              @NonNull TabLayout tabs) {
        this.root = root;
        this.icon = icon;
        this.list = list;
        this.composeHeader = composeHeader;
        this.composeFooter = composeFooter;
        this.title = title;
        this.tabs = tabs;
    }

    @NonNull
    public static TabbedListBinding bind(@NonNull View rootView) {
        int id;
        
        // Uses the plain ids icon, list, title and tabs, which carry no layout-specific prefix, so
        // any descendant with one of these ids satisfies the lookup.
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.list;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The header is checked after the list and before the footer, so a layout missing both
        // Compose slots reports only compose_header.
        id = R.id.compose_header;
        ComposeView composeHeader = ViewBindings.findChildViewById(rootView, id);
        if (composeHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.compose_footer;
        ComposeView composeFooter = ViewBindings.findChildViewById(rootView, id);
        if (composeFooter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tabs;
        TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
        if (tabs == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root cast comes last, so a root that is not a LinearLayout fails with a
        // ClassCastException only after all six lookups pass.
        return new TabbedListBinding((LinearLayout) rootView, icon, list, 
                composeHeader, composeFooter, title, tabs);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
