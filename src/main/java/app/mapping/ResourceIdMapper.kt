/*
 * Turns a numeric resource id into an android.resource Uri under the app's own package name, or
 * returns null when the app's resources have no entry for that id.
 */
package app.mapping

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import coil.request.Options

/**
 * Converts resource IDs to [Uri]s.
 */
class ResourceIdMapper : Mapper<Any, Uri> {
    /**
     * Catching NotFoundException turns an unknown id into false instead of an exception.
     */
    private fun hasResource(data: Int, context: Context): Boolean {
        val name = try {
            context.resources.getResourceEntryName(data)
        } catch (_: Resources.NotFoundException) {
            null
        }
        return name != null
    }

    override fun map(data: Any, options: Options): Uri? = toUri((data as Number).toInt(), options)

    fun toUri(data: Int, options: Options): Uri? {
        return if (!hasResource(data, options.context)) null
        else Uri.parse("android.resource://${options.context.packageName}/$data")
    }
}
