// Stand-in for the Salto JustIN mobile SDK's digital-key lookup parameters (not served here): which
// installation, and optionally which unit, a key is asked for.
package com.saltosystems.justinmobile.sdk.model

data class DigitalKeyParams(
    val installationId: String?,
    val unitId: String? = null,
)
