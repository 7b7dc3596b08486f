/*
 * Exposes a PagingRequestHelper's status reports as LiveData: each report from the listener is
 * reduced to one NetworkState and posted with postValue, so the listener may fire on any thread.
 */
package com.ixretec.ixretec.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixretec.ixretec.api.network.NetworkState

fun PagingRequestHelper.toNetworkStateLiveData(): LiveData<NetworkState> =
    MutableLiveData<NetworkState>().also { liveData ->
        addListener { postNetworkState(liveData, it) }
    }

private fun postNetworkState(
    liveData: MutableLiveData<NetworkState>,
    report: PagingRequestHelper.StatusReport
) {
    // Running takes priority over errors, so a report with one running and one failed request
    // posts running; the first error is taken in RequestType order.
    when {
        report.hasRunning() -> liveData.postValue(NetworkState.running())
        report.hasError() -> liveData.postValue(NetworkState.fromThrowable(report.getFirstError()!!))
        else -> liveData.postValue(NetworkState.success())
    }
}

private fun PagingRequestHelper.StatusReport.getFirstError(): Throwable? =
    PagingRequestHelper.RequestType.values().mapNotNull { getErrorFor(it) }.firstOrNull()
