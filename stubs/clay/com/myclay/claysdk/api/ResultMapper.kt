// Stand-in for the Clay SDK's result mapper (not served here): a JustIN result code of 0 is a
// successful operation, any other code a failed one.
package com.myclay.claysdk.api

import com.saltosystems.justinmobile.sdk.model.JustinResult

object ResultMapper {
    @JvmStatic
    fun map(result: JustinResult): ActionResult =
        if (result.resultCode.toInt() == 0) ActionResult.SUCCESS else ActionResult.FAILURE
}
