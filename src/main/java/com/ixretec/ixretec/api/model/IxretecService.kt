/*
 * Service identifiers whose toString returns the string value, which does not always match the
 * constant name: FORMS gives request_forms and SALTO gives salto_ks.
 */
package com.ixretec.ixretec.api.model

enum class IxretecService(val value: String) {
    ALARM("alarm"),
    COMPAAN("compaan"),
    STOREBAN("storeban"),
    HORECABAN("horeca_ban"),
    GOALS("goals"),
    CUSTOM("custom"),
    WARNINGS("warnings"),
    ISSUEREPORTING("issueReporting"),
    TURNOVER("turnover"),
    FOOTFALL("footfall"),
    DISCOUNTS("discounts"),
    BOOKING("booking"),
    FORMS("request_forms"),
    SALTO("salto_ks"),
    ENERGYCONSUMPTION("energyConsumption");
    override fun toString(): String {
        return this.value
    }
}
