/*
 * Runs the block on a new LineBuilder and returns its joined line.
 */
package app.ui

fun buildLine(lambda: LineBuilder.() -> Unit): CharSequence {
    val builder = LineBuilder()
    builder.apply(lambda)
    return builder.build()
}
