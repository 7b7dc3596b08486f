// Stand-in for com.myclay.claysdk.api.error.ErrorCode (Clay SDK, not served here): the SDK's own
// error codes, numbered apart from the JustIN codes (4xx, 5xx) a ClayException may also carry.
package com.myclay.claysdk.api.error

enum class ErrorCode(val code: Int) {
    EMPTY_API_PUBLIC_KEY(1001),
    INVALID_API_PUBLIC_KEY(1002),
    PRIVATE_KEY_IS_NULL(1003),
    PRIVATE_KEY_IS_EMPTY(1004),
    INVALID_PRIVATE_KEY(1005),
    INVALID_BASE64_DIGITAL_KEY(1006),
    INVALID_DIGITAL_KEY(1007),
    DIGITAL_KEY_DECRYPT_FAILED(1008),
    INTERNAL_ERROR(1009),
    BLUETOOTH_FEATURE_NOT_INITIALIZED(1010),
    COARSE_LOCATION_NOT_ENABLED(1011),
    COARSE_LOCATION_PERMISSION_DENIED(1012),
}
