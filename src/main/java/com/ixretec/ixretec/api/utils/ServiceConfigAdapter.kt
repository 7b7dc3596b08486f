package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.FallbackServiceConfig
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.ServiceConfig

/**
 * "service_config_type" holds the service type (IxretecService values) the config belongs to.
 * Types without a config class of their own give FallbackServiceConfig.
 */
class ServiceConfigAdapter : PolyTypeAdapter<ServiceConfig>("service_config_type", FallbackServiceConfig::class.java, {
    when (it) {
        IxretecService.ALARM.value -> "AlarmConfig"
        IxretecService.BOOKING.value -> "BookingConfig"
        IxretecService.DISCOUNTS.value -> "DiscountsConfig"
        IxretecService.SALTO.value -> "ElsaNixConfig"
        IxretecService.FOOTFALL.value, IxretecService.ENERGYCONSUMPTION.value -> "FootfallConfig"
        IxretecService.ISSUEREPORTING.value -> "IssueReportingConfig"
        IxretecService.FORMS.value -> "RequestFormsConfig"
        IxretecService.TURNOVER.value -> "TurnoverConfig"
        else -> "FallbackServiceConfig"
    }
})
