package solnero

/** Told when the view it was added to (addPoolingContainerListener) is released from its pooling container. */
fun interface PoolingContainerListener {
    fun onRelease()
}
