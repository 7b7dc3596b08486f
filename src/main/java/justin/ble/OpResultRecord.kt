package justin.ble

/**
 * Record for storing operation result information.
 *
 * Extends [JustinSessionBase] to add fields specific to tracking
 * an operation result and its associated report.
 *
 */
class OpResultRecord : JustinSessionBase() {
    /** The operation result report */
    var report: OpResultReportData? = null

    /** Result message */
    var message: String? = null

    /**
     * Clear all result fields.
     *
     * Overrides [JustinSessionBase.clear] to also reset result-specific fields.
     */
    override fun clear() {
        // super.clear() is not called, so only these three fields are reset and other base class
        // state is kept.
        message = null
        lastError = null
        report = null
    }
}
