/*
 * Binds the detail_scroll layout, a NestedScrollView, to typed fields. Its descendants include
 * contact texts, an avatar, a details table with status, date, amount and note views, footer
 * texts, a banner, an item list and an empty-state text. inflate builds the tree and passes it to
 * bind, which resolves nineteen views by id one after another and throws a NullPointerException
 * naming the first id it cannot find. The root is cast and the private constructor run only after
 * all of them are found, so every public field of a returned binding is set.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 詳細滾動頁面 ViewBinding
 * 對應詳細信息展示佈局
 */
public final class DetailScrollBinding implements ViewBinding {

    /**
     * The NestedScrollView passed to bind and returned by getRoot; all other fields are found
     * among its descendants.
     */
    @NonNull
    private final NestedScrollView root;

    /**
     * A ConstraintLayout Group, which in that library applies visibility and elevation to the
     * views it references rather than holding children of its own.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView phoneText;

    /**
     * The address row is bound as a LinearLayout separately from addressText, so callers can act
     * on the whole row or on just its text.
     */
    @NonNull
    public final LinearLayout addressRow;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final ImageView avatar;

    /**
     * The table is bound alongside the status, date, amount and note views, so code can act on the
     * table as a whole as well as on single views.
     */
    @NonNull
    public final TableLayout detailsTable;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView noteText;

    /**
     * noteRow is resolved by its own id, separately from noteText, so the row and the text can be
     * handled independently.
     */
    @NonNull
    public final TableRow noteRow;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView footerSubtext;

    @NonNull
    public final ImageView banner;

    /**
     * Bound together with emptyText; the binding only exposes both views and never switches
     * between them.
     */
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView emptyText;

    /**
     * Parameters are positional and twelve of them are TextViews, so the argument order in bind
     * must match this list exactly. Swapping two TextView arguments compiles but ties each field
     * to the other's view.
     */
    private DetailScrollBinding(@NonNull NestedScrollView root,
                                @NonNull Group group,
                                @NonNull TextView nameText,
                                @NonNull TextView emailText,
                                @NonNull TextView phoneText,
                                @NonNull LinearLayout addressRow,
                                @NonNull TextView addressText,
                                @NonNull TextView cityText,
                                @NonNull ImageView avatar,
                                @NonNull TableLayout detailsTable,
                                @NonNull TextView statusText,
                                @NonNull TextView dateText,
                                @NonNull TextView amountText,
                                @NonNull TextView noteText,
                                @NonNull TableRow noteRow,
                                @NonNull TextView footerText,
                                @NonNull TextView footerSubtext,
                                @NonNull ImageView banner,
                                @NonNull RecyclerView itemList,
                                @NonNull TextView emptyText) {
        this.root = root;
        this.group = group;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressRow = addressRow;
        this.addressText = addressText;
        this.cityText = cityText;
        this.avatar = avatar;
        this.detailsTable = detailsTable;
        this.statusText = statusText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.noteText = noteText;
        this.noteRow = noteRow;
        this.footerText = footerText;
        this.footerSubtext = footerSubtext;
        this.banner = banner;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    @NonNull
    public static DetailScrollBinding bind(@NonNull View rootView) {
        int id;

        // Lookups run in the same order as the fields, and the first null ends bind. For a layout
        // missing both group and banner, only group is named in the message.
        id = R.id.group;
        Group group = ViewBindings.findChildViewById(rootView, id);
        if (group == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.name_text;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.email_text;
        TextView emailText = ViewBindings.findChildViewById(rootView, id);
        if (emailText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.phone_text;
        TextView phoneText = ViewBindings.findChildViewById(rootView, id);
        if (phoneText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.address_row;
        LinearLayout addressRow = ViewBindings.findChildViewById(rootView, id);
        if (addressRow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.address_text;
        TextView addressText = ViewBindings.findChildViewById(rootView, id);
        if (addressText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.city_text;
        TextView cityText = ViewBindings.findChildViewById(rootView, id);
        if (cityText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.details_table;
        TableLayout detailsTable = ViewBindings.findChildViewById(rootView, id);
        if (detailsTable == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.status_text;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.date_text;
        TextView dateText = ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.amount_text;
        TextView amountText = ViewBindings.findChildViewById(rootView, id);
        if (amountText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // getResourceName turns the numeric id back into its resource name for the message; if the
        // id itself were not present in the resources, that call would throw a
        // Resources.NotFoundException instead.
        id = R.id.note_text;
        TextView noteText = ViewBindings.findChildViewById(rootView, id);
        if (noteText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.note_row;
        TableRow noteRow = ViewBindings.findChildViewById(rootView, id);
        if (noteRow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.footer_text;
        TextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.footer_subtext;
        TextView footerSubtext = ViewBindings.findChildViewById(rootView, id);
        if (footerSubtext == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.banner;
        ImageView banner = ViewBindings.findChildViewById(rootView, id);
        if (banner == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.item_list;
        RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
        if (itemList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.empty_text;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // rootView is cast to NestedScrollView only here, so a root of another type passes every
        // lookup and then fails with a ClassCastException.
        return new DetailScrollBinding((NestedScrollView) rootView, group, nameText, 
                emailText, phoneText, addressRow, addressText, cityText, avatar,
                detailsTable, statusText, dateText, amountText, noteText, noteRow,
                footerText, footerSubtext, banner, itemList, emptyText);
    }

    /**
     * The parent may be null. With a null parent, the inflater has no ViewGroup to build layout
     * params from, so the root's XML layout attributes are not kept. attachToParent must then be
     * false, because addView is called on parent.
     */
    @NonNull
    public static DetailScrollBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same root instance on each call.
     */
    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
