package app.adapter;

import com.ixretec.ixretec.api.utils.ContentComparable;

/**
 * A class that represents an item that is not defined by an API model.
 *
 */

public class ContentItem<Type> implements ContentComparable {
    private Type value;

    public ContentItem(Type value) {
        this.value = value;
    }

    /**
     * Content never counts as changed, so a row with a matching id is never rebound for content.
     */
    @Override
    public boolean areContentsEqual(ContentComparable item) {
        // Doesn't matter
        return true;
    }

    @Override
    public boolean areIdsEqual(ContentComparable item) {
        // value is dereferenced here and in toString, so it is expected to be non-null.
        if (this == item)
            return true;
        else if (item instanceof ContentItem)
            return value.equals(((ContentItem) item).getValue());
        else
            return false;
    }

    public Type getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
