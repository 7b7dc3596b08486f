/*
 * Binds a card layout rooted in a CardView that holds a title, a subtitle, a value text and two
 * TableLayouts, and can inflate R.layout.cardview_table itself. inflate builds the tree and hands
 * it to bind. bind finds the five children in order (title, subtitle, table_1, value, table_2) and
 * throws with the name of the first one missing.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TableCardBinding implements ViewBinding {
    public final TableLayout table1;
    public final TableLayout table2;
    public final TextView subtitle;
    public final TextView title;
    public final TextView value;
    private final CardView root;

    /**
     * Parameters follow bind's lookup order, which puts value between the two tables.
     */
    private TableCardBinding(CardView root, TextView title, TextView subtitle, TableLayout table1, TextView value, TableLayout table2) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.table1 = table1;
        this.value = value;
        this.table2 = table2;
    }

    /**
     * For example, with title, subtitle and table_1 present but value missing, id is R.id.value at
     * the throw.
     */
    public static TableCardBinding bind(View view) {
        int id = R.id.title;
        TextView textView = ViewBindings.findChildViewById(view, R.id.title);
        if (textView != null) {
            id = R.id.subtitle;
            TextView textView2 = ViewBindings.findChildViewById(view, R.id.subtitle);
            if (textView2 != null) {
                id = R.id.table_1;
                TableLayout table1 = ViewBindings.findChildViewById(view, R.id.table_1);
                if (table1 != null) {
                    id = R.id.value;
                    TextView textView3 = ViewBindings.findChildViewById(view, R.id.value);
                    if (textView3 != null) {
                        id = R.id.table_2;
                        TableLayout table2 = ViewBindings.findChildViewById(view, R.id.table_2);
                        if (table2 != null) {
                            // A root that is not a CardView throws ClassCastException here.
                            return new TableCardBinding((CardView) view, textView, textView2, table1, textView3, table2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TableCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens in the addView below when
        // attachToParent is true, and parent must then be non-null.
        View inflate = inflater.inflate(R.layout.cardview_table, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.root;
    }
}
