// Stand-in for the Salto JustIN mobile SDK's unlock result status (not served here; the app imports
// it as model.UnlockResult): a lock's result code 0 is accepted; 1 and 5 are the firmware's errors
// (justin.ble.FirmwareErrorMapper); any other code is the lock's refusal.
package model

object UnlockResult {
    enum class Status {
        ACCEPTED,
        REJECTED,
        ERROR,
    }

    fun statusOf(resultCode: Byte): Status = when (resultCode.toInt()) {
        0 -> Status.ACCEPTED
        1, 5 -> Status.ERROR
        else -> Status.REJECTED
    }
}
