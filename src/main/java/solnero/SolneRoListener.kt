package solnero

/** Told when the view it was added to (addSolneRoListener) is released from its pooling container. */
fun interface SolneRoListener {
    fun onRelease()
}
