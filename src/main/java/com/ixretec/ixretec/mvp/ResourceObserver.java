/*
 * Dispatches each observed Resource to one handler chosen by its status. Before that, any resource
 * that carries data is also passed to onMessage, which does nothing unless a subclass overrides
 * it.
 */
package com.ixretec.ixretec.mvp;

import androidx.lifecycle.Observer;

public abstract class ResourceObserver<T extends Resource> implements Observer<T> {

    @Override
    public void onChanged(T resource) {
        // A null value is ignored, so no handler runs.
        if (resource == null) return;

        if (resource.data != null) {
            onMessage(resource);
        }

        // A status outside these three cases calls no handler.
        switch (resource.status) {
            case SUCCESS:
                onSuccess(resource);
                break;
            case LOADING:
                onLoading(resource);
                break;
            case ERROR:
                onError(resource);
                break;
        }
    }

    public void onMessage(T resource) {
        //Default do nothing
    }

    public abstract void onSuccess(T resource);
    public abstract void onLoading(T resource);
    public abstract void onError(T resource);
}
