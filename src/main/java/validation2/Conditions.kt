/*
 * Runs each check until one fails; a null or empty list counts as true.
 */
package validation2

fun List<() -> Boolean>?.allConditionsTrue(): Boolean = this?.all { it() } ?: true
