// Stand-in for the Salto JustIN mobile SDK's callback registry (not served here; the app imports it
// as sdk.CallbackRegistry): the callback the app registered for an HCE unlock's result, and whether
// the unlock may override the lock.
package sdk

import justin.ble.UnlockResultCallback

object CallbackRegistry {
    @Volatile
    var userCallback: UnlockResultCallback? = null

    @Volatile
    var overrideLock: Boolean = false
}
