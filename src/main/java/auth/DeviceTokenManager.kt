/*
 * Registers this device's Firebase messaging token with the account service and can remove it
 * again, using an in-memory flag to guard registration. registerDeviceToken fetches the token
 * itself, while registerToken takes one from the caller. Both set the flag first and send through
 * sendTokenToServer, which clears the flag if the upload fails so that a later call can retry.
 * unRegisterDeviceToken reads the token through TaskResultListener and asks the service to remove
 * the same device description.
 */
package auth

import android.os.Build
import com.ixretec.ixretec.api.model.Device
import com.ixretec.ixretec.api.services.AccountApi
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DeviceTokenManager @Inject constructor(
    private val accountApi: AccountApi
) {


    /**
     * Becomes true once a registration starts and stays true after a successful upload, so later
     * register calls return at once until a failure clears it.
     */
    private var registered: Boolean = false

    private suspend fun sendTokenToServer(token: String) {

        val device = Device(token, "com.example.workplace", Build.MANUFACTURER + " " + Build.MODEL)

        try{
            accountApi.addDevice(device = device)
        }catch(err: Exception){
            // Clearing the flag lets the next register call try again; the error is swallowed
            // rather than rethrown.
            registered = false
        }
    }

    suspend fun registerDeviceToken(){
        if(registered) {
            return
        }
        // The flag is set before any network work, so a second call made in the meantime returns
        // early.
        registered = true

        withContext(Dispatchers.IO) {
            val token: String = try {
                FirebaseMessaging.getInstance().token.await()!!
            } catch(err: Exception) {
                // Without a token nothing was sent, so the flag is cleared to allow a retry.
                registered = false
                return@withContext
            }

            try{
                sendTokenToServer(token)
            }catch(err: Exception){
                return@withContext
            }
        }
    }

    private class TaskResultListener(private val continuation: Continuation<String>): OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                // A failed task that carries no exception still fails the coroutine, with a
                // generic error.
                val e: Throwable = task.exception ?: RuntimeException("Unknown task error")
                continuation.resumeWithException(e)
            }
        }
    }

    suspend fun unRegisterDeviceToken() {
        val token: String = try {
            suspendCoroutine { continuation ->
                FirebaseMessaging.getInstance().token.addOnCompleteListener(TaskResultListener(continuation))
            }
        } catch(err: Exception) {
            return
        }

        try{

            val device = Device(token, "com.example.workplace", Build.MANUFACTURER + " " + Build.MODEL)


            accountApi.removeDevice(device = device)
        }catch(err: Exception){
            return
        }
    }

    suspend fun registerToken(token: String){
        if(registered) {
            return
        }
        registered = true
        sendTokenToServer(token)
    }
}
