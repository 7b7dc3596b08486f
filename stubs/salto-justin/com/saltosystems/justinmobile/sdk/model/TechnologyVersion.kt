// Stand-in for the Salto JustIN mobile SDK's lock technology version (not served here).
package com.saltosystems.justinmobile.sdk.model

enum class TechnologyVersion {
    V1,
    V2,
}
