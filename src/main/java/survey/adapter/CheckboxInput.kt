/*
 * Carries a checkbox answer: the selected option numbers plus optional other-answer text.
 */
package survey.adapter

data class CheckboxInput(val selected: Set<Int>, val otherAnswer: String?)
