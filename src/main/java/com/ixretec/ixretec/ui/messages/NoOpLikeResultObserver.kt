/*
 * Takes resources of any data type (Resource<*>) and ignores them; LikeReplyAction pairs it with
 * the mark-interesting request.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

class NoOpLikeResultObserver : ResourceObserver<Resource<*>>() {
    override fun onLoading(resource: Resource<*>) {
    }

    override fun onSuccess(resource: Resource<*>) {
    }

    override fun onError(resource: Resource<*>) {
    }
}
