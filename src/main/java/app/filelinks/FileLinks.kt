/*
 * Runs the setup block on a new FileLinksBuilder and returns the text it builds.
 */
package app.filelinks

fun buildFileLinks(lambda: FileLinksBuilder.() -> Unit): CharSequence {
    return FileLinksBuilder().also(lambda).build()
}
