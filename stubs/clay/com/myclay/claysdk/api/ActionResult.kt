// Stand-in for the Clay SDK's unlock outcome (not served here).
package com.myclay.claysdk.api

enum class ActionResult {
    SUCCESS,
    FAILURE,
    CANCELLED,
}
