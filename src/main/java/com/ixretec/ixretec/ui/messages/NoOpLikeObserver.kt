/*
 * Accepts Resource<Any> updates and discards them: none of its three callbacks acts on the
 * loading, success or error state.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

class NoOpLikeObserver : ResourceObserver<Resource<Any>>() {
    override fun onLoading(resource: Resource<Any>) {
    }

    override fun onSuccess(resource: Resource<Any>) {
    }

    override fun onError(resource: Resource<Any>) {
    }
}
