package justin.ble

/**
 * An event that moves a [StateMachine] along one of its transitions.
 */
interface FlowEvent
