package com.ixretec.ixretec.api.model

import java.io.Serializable

enum class FootfallServicePath(val value: String): Serializable {

    FOOTFALL("footfall"), ENERGY("energy");

    companion object {
        // Any service type other than footfall is treated as energy.
        fun fromServiceType(serviceType: String): FootfallServicePath {
            return if (IxretecService.FOOTFALL.value == serviceType) FOOTFALL else ENERGY
        }
    }

    /**
     * String templates give the raw value, e.g. "footfall", not the constant name.
     */
    override fun toString(): String {
        return this.value
    }
}
