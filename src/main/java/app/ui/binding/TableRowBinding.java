/*
 * Binds the table_row layout, a TableRow with a left and a right text view. inflate delegates to
 * inflateWithParent with no parent and no attaching. inflateWithParent inflates the layout and
 * calls bind, which throws a NullPointerException naming whichever of left_text or right_text is
 * missing first.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 表格行 ViewBinding
 * 對應 table_row.xml - 顯示左右兩個文本欄位的表格行
 */
public final class TableRowBinding implements ViewBinding {

    @NonNull
    private final TableRow root;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    private TableRowBinding(@NonNull TableRow root,
                            @NonNull TextView leftText,
                            @NonNull TextView rightText) {
        this.root = root;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @NonNull
    public static TableRowBinding bind(@NonNull View rootView) {
        int id;
        
        id = R.id.left_text;
        TextView leftText = ViewBindings.findChildViewById(rootView, id);
        if (leftText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.right_text;
        TextView rightText = ViewBindings.findChildViewById(rootView, id);
        if (rightText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Both lookups precede the TableRow cast, so a root of another type fails with a
        // ClassCastException only after both texts are found.
        return new TableRowBinding((TableRow) rootView, leftText, rightText);
    }

    /**
     * With no parent, the inflater has no ViewGroup to build layout params from, so the row's XML
     * layout attributes are not kept, and the returned root is not attached anywhere.
     */
    @NonNull
    public static TableRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it. Inflating with
     * false first lets a given parent supply layout params before the row is added.
     */
    @NonNull
    public static TableRowBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.table_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public TableRow getRoot() {
        return root;
    }
}
