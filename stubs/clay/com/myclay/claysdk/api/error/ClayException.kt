// Stand-in for com.myclay.claysdk.api.error.ClayException (Clay SDK, not served here): the one error
// type of the SDK. Made from an ErrorCode it carries that code; made from a JustinException it
// carries the JustIN code; from any other failure, INTERNAL_ERROR.
package com.myclay.claysdk.api.error

import com.saltosystems.justinmobile.sdk.exceptions.JustinException

class ClayException : Exception {
    val errorCode: Int

    constructor(errorCode: ErrorCode) : super(errorCode.name) {
        this.errorCode = errorCode.code
    }

    constructor(cause: Throwable) : super(cause.message, cause) {
        this.errorCode = if (cause is JustinException) cause.errorCode else ErrorCode.INTERNAL_ERROR.code
    }
}
