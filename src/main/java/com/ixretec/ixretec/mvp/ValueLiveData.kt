/*
 * LiveData preset to one value posted at construction; the companion builds empty, fixed-value or
 * loading instances.
 */
package com.ixretec.ixretec.mvp

import androidx.lifecycle.LiveData

class ValueLiveData<T> private constructor(value: T?) : LiveData<T>() {

    init {
        // postValue can run off the main thread; observers see the value once the post runs.
        this.postValue(value)
    }

    companion object {
        fun <T> empty(): LiveData<T> {
            return ValueLiveData<T>(null)
        }

        fun <T> withValue(value: T): LiveData<T> {
            return ValueLiveData(value)
        }

        fun <T> loading(): LiveData<Resource<T>> {
            return ValueLiveData(Resource.loadingResource<T>(null))
        }
    }

}
