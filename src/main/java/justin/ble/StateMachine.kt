package justin.ble

import com.saltosystems.justinmobile.obscured.LogicViolationException
import java.util.concurrent.ConcurrentHashMap

/**
 * A state machine over the transitions a [TransitionBuilder] made, run on a context that holds its
 * current state. An event runs on the caller's thread: its handler, then the move to the next state,
 * then that state's handler. What a handler throws goes to the [ErrorHandler].
 */
class StateMachine<C : JustinSessionCore> internal constructor(
    private val initialState: FlowState,
    private val transitions: Map<Pair<FlowState, FlowEvent>, FlowState>,
    private val errorHandler: ErrorHandler
) {
    private val stateHandlers = ConcurrentHashMap<FlowState, (C) -> Unit>()
    private val eventHandlers = ConcurrentHashMap<FlowEvent, (C) -> Unit>()

    /**
     * Runs [handler] each time the machine enters [state]; replaces an earlier one.
     */
    fun onState(state: FlowState, handler: (C) -> Unit): StateMachine<C> {
        stateHandlers[state] = handler
        return this
    }

    /**
     * Runs [handler] each time [event] moves the machine; replaces an earlier one.
     */
    fun onEvent(event: FlowEvent, handler: (C) -> Unit): StateMachine<C> {
        eventHandlers[event] = handler
        return this
    }

    /**
     * Binds [context] to this machine and enters the initial state.
     */
    fun start(context: C) {
        context.bind(this)
        enter(initialState, context)
    }

    /**
     * Moves [context] along the transition for [event] from its current state; throws
     * LogicViolationException when that state has none.
     */
    fun handleEvent(event: FlowEvent, context: C) {
        val next = transitions[context.currentState() to event]
            ?: throw LogicViolationException("Invalid event $event in state ${context.currentState()?.describe()}")
        run(eventHandlers[event], context)
        enter(next, context)
    }

    internal fun hasTransition(state: FlowState?, event: FlowEvent): Boolean =
        state != null && transitions.containsKey(state to event)

    @Suppress("UNCHECKED_CAST")
    internal fun dispatch(event: FlowEvent, context: JustinSessionCore) = handleEvent(event, context as C)

    private fun enter(state: FlowState, context: C) {
        context.setState(state)
        run(stateHandlers[state], context)
    }

    private fun run(handler: ((C) -> Unit)?, context: C) {
        try {
            handler?.invoke(context)
        } catch (e: Exception) {
            errorHandler.onError(e, context)
        }
    }
}
