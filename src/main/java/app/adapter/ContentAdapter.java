/*
 * Provides a RecyclerView list adapter whose DiffUtil callback hands identity and content checks
 * to the items themselves, so submitting a new list updates only the rows that changed. Subclasses
 * supply the view holders and binding. replaceItems passes a new list to the asynchronous diff.
 */
package app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.ixretec.api.utils.ContentComparable;
import com.ixretec.ixretec.api.utils.ContentComparableChanges;

import java.util.List;

/**
 * Base adapter for lists of {@link ContentComparable} items, diffed by their ids and contents.
 */

public abstract class ContentAdapter<Type extends ContentComparable, VH extends RecyclerView.ViewHolder> extends
        ListAdapter<Type, VH> {

    protected Context context;


    public ContentAdapter(Context c) {
        super(new DiffUtil.ItemCallback<Type>() {
            @Override
            public boolean areContentsTheSame(Type oldItem, Type newItem) {
                return oldItem.areContentsEqual(newItem);
            }

            @Override
            public boolean areItemsTheSame(Type oldItem, Type newItem) {
                return oldItem.areIdsEqual(newItem);
            }

            @Override
            public Object getChangePayload(Type oldItem, Type newItem) {
                // Payloads come from the old item only when both items support change payloads.
                // Otherwise the default callback yields null, and the row is rebound in full.
                if (oldItem instanceof ContentComparableChanges && newItem instanceof ContentComparableChanges) {
                    return ((ContentComparableChanges) oldItem).getChangePayload(newItem);
                }

                return super.getChangePayload(oldItem, newItem);
            }
        });
        context = c;
    }

    public void replaceItems(List<Type> response) {
        submitList(response);

    }


}
