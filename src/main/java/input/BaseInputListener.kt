package input

/** The common type of the input listeners (RotaryScrollListener). */
interface BaseInputListener
