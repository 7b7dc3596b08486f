// Stand-in for the Salto JustIN mobile SDK's unlock mode (not served here), with the code the key
// carries for it.
package com.saltosystems.justinmobile.sdk.model

enum class UnlockMode(val code: Byte) {
    STANDARD_MODE(0),
    OFFICE_MODE(1),
}
