package justin.ble

import com.saltosystems.justinmobile.obscured.LogicViolationException

/**
 * The context a [StateMachine] runs on: it holds the current state and, once a machine has started
 * on it, sends events to that machine.
 */
abstract class JustinSessionCore {
    @Volatile
    private var state: FlowState? = null
    private var machine: StateMachine<*>? = null

    fun currentState(): FlowState? = state

    /**
     * Puts the context in [state] directly: no event is sent and no handler runs.
     */
    fun setState(state: FlowState) {
        this.state = state
    }

    /**
     * Moves the machine along the transition for [event] from the current state; throws
     * LogicViolationException when there is none (or no machine started on this context).
     */
    fun sendEvent(event: FlowEvent) {
        val current = machine ?: throw LogicViolationException("No state machine started for $event")
        current.dispatch(event, this)
    }

    /**
     * Whether the current state has a transition for [event].
     */
    fun canHandle(event: FlowEvent): Boolean = machine?.hasTransition(state, event) ?: false

    /**
     * Forgets the current state.
     */
    open fun clear() {
        state = null
    }

    internal fun bind(machine: StateMachine<*>) {
        this.machine = machine
    }
}
