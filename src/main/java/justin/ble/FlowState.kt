package justin.ble

/**
 * A state of a [StateMachine].
 */
interface FlowState {
    /**
     * How the state names itself in logs.
     */
    fun describe(): String
}
