package app.mapping

import android.net.Uri
import coil.request.Options

/**
 * Resolves an `android.resource` Uri that names its resource by type and name
 * to one that refers to the resource by its id.
 */
class ResourceUriMapper : Mapper<Uri, Uri> {
    private fun Uri.isAndroidResourceUri(): Boolean {
        // Only the type/name form with exactly two path segments qualifies; an id form has one.
        return scheme == "android.resource" &&
            !authority.isNullOrBlank() &&
            pathSegments.size == 2
    }

    override fun map(data: Uri, options: Options): Uri? {
        if (!data.isAndroidResourceUri()) return null

        val packageName = data.authority.orEmpty()
        // Throws if no installed package matches the authority.
        val resources = options.context.packageManager.getResourcesForApplication(packageName)
        val (type, name) = data.pathSegments
        val id = resources.getIdentifier(name, type, packageName)

        // A non-matching Uri returns null, but an unknown type or name throws, since getIdentifier
        // returns 0 for it.
        if (id == 0) error("Invalid android.resource URI: $data")
        return Uri.parse("android.resource://$packageName/$id")
    }
}
