/*
 * Empty handler for Resource<Any>: loading, success and error updates reach it, and nothing
 * follows from any of them.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

class NoOpResourceObserver : ResourceObserver<Resource<Any>>() {
    override fun onLoading(resource: Resource<Any>) {
    }

    override fun onSuccess(resource: Resource<Any>) {
    }

    override fun onError(resource: Resource<Any>) {
    }
}
