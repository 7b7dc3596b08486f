package justin.ble

/**
 * The coordinator a protocol stack is driven from (the HCE one, [HceStackCoordinator], or another
 * transport's).
 */
internal interface StackInput
