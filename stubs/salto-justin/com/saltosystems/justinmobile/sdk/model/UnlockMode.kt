// Stand-in for the Salto JustIN mobile SDK's unlock mode (not served here).
package com.saltosystems.justinmobile.sdk.model

enum class UnlockMode {
    STANDARD_MODE,
    OFFICE_MODE,
}
