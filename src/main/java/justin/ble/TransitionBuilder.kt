package justin.ble

/**
 * Builds a [StateMachine]: `from(start).withTransitions(on(event).to(state).then(...), ...)
 * .withErrorHandler(handler)`. A transition leads from the state that encloses it (the start state,
 * or the state its enclosing transition leads to).
 */
class TransitionBuilder private constructor(private val startState: FlowState) {
    private val transitions = HashMap<Pair<FlowState, FlowEvent>, FlowState>()

    fun withTransitions(vararg next: Transition): TransitionBuilder {
        next.forEach { it.addTo(transitions, startState) }
        return this
    }

    fun <C : JustinSessionCore> withErrorHandler(errorHandler: ErrorHandler): StateMachine<C> =
        StateMachine(startState, transitions, errorHandler)

    class Transition internal constructor(private val event: FlowEvent) {
        private lateinit var target: FlowState
        private val next = ArrayList<Transition>()

        fun to(state: FlowState): Transition {
            target = state
            return this
        }

        /**
         * The transitions that lead on from this one's target state.
         */
        fun then(vararg transitions: Transition): Transition {
            next.addAll(transitions)
            return this
        }

        internal fun addTo(transitions: MutableMap<Pair<FlowState, FlowEvent>, FlowState>, from: FlowState) {
            transitions[from to event] = target
            next.forEach { it.addTo(transitions, target) }
        }
    }

    companion object {
        fun from(startState: FlowState) = TransitionBuilder(startState)

        fun on(event: FlowEvent) = Transition(event)
    }
}
