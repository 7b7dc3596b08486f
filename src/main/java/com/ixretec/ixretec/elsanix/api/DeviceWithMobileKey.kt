/*
 * Pairs a device with its fetched mobile key in one value.
 */
package com.ixretec.ixretec.elsanix.api

data class DeviceWithMobileKey(
    val device: Device,
    val mobileKey: MobileKey
)
