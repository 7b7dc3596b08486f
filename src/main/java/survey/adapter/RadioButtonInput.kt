package survey.adapter

/**
 * selected is -1 when nothing is chosen, and such input is not forwarded.
 */
data class RadioButtonInput(val selected: Int, val otherAnswer: String?)
