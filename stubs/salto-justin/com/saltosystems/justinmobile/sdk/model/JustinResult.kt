// Stand-in for the Salto JustIN mobile SDK's operation result (not served here): the lock's result
// code and the audit payload it sent back, if any.
package com.saltosystems.justinmobile.sdk.model

class JustinResult(val resultCode: Byte, private val payload: String?) {
    fun payload(): String? = payload
}
