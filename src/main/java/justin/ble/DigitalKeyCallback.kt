/*
 * Lets the flow fetch a digital key for given parameters, report operation results, and report
 * failures with an optional key to retry with.
 */
package justin.ble

import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.DigitalKeyParams
import com.saltosystems.justinmobile.sdk.model.DigitalKey

interface DigitalKeyCallback {

    fun retrieveDigitalKey(digitalKeyRetrieveParams: DigitalKeyParams): DigitalKey?
    fun reportResult(opResultReportData: OpResultReportData)
    fun onFailure(ex: JustinException, retryWith: DigitalKey? = null)

}
