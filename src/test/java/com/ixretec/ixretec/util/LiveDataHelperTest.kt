/*
 * Drives PagingRequestHelper with an executor that runs each request on the calling thread, and
 * records every NetworkState its LiveData emits. The main looper is idled before each read, so
 * posted values arrive before the latest state is read. One INITIAL request is followed from
 * running, to failed, to success.
 */
package com.ixretec.ixretec.util

import android.os.Looper
import com.ixretec.ixretec.api.network.NetworkState
import com.ixretec.ixretec.mvp.Resource
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveDataHelperTest {

    @Test
    fun networkStateRunsFailsAndRecoversWithTheRequests() {
        // The executor runs each request at once on the test thread.
        val helper = PagingRequestHelper { it.run() }
        val states = mutableListOf<NetworkState>()
        helper.toNetworkStateLiveData().observeForever { states.add(it) }
        // Idling the main looper delivers pending LiveData values before the last state is read.
        fun latest(): NetworkState = shadowOf(Looper.getMainLooper()).idle().let { states.last() }

        var initial: PagingRequestHelper.Request.Callback? = null
        // The callback is kept rather than completed, so the INITIAL request stays running for the
        // next call.
        assertTrue(helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) { initial = it })
        // A second request of a running type is not started.
        assertFalse(helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) { error("started twice") })
        assertEquals(NetworkState.Status.RUNNING, latest().status)

        // An IOException is reported as a failure with NETWORK_ERROR.
        initial!!.recordFailure(IOException("offline"))
        assertEquals(NetworkState.Status.FAILED, latest().status)
        assertEquals(Resource.ErrorType.NETWORK_ERROR, latest().error)

        // Running the type again clears its failure.
        helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) { it.recordSuccess() }
        assertEquals(NetworkState.success(), latest())
    }
}
