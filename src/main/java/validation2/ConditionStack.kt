/*
 * Last-in-first-out stack of boolean checks. peek and pop throw on an empty stack, and
 * getConditions returns a copy.
 */
package validation2

class ConditionStack {
    private val conditions = mutableListOf<() -> Boolean>()

    fun getConditions(): List<() -> Boolean> = conditions.toList()

    fun peek(): () -> Boolean = conditions[conditions.size - 1]

    fun pop(): () -> Boolean {
        val last = peek()
        conditions.removeAt(conditions.size - 1)
        return last
    }

    fun push(condition: () -> Boolean) {
        conditions.add(condition)
    }
}
