/*
 * Gson model of a community service with its display data, config, content blocks and permission
 * flags. getIconRes maps the icon string to a drawable resource, and getDeeplink builds an app
 * link from the community id, service type and service id. The ContentComparable overrides let
 * callers tell the same service (same id) apart from a changed one (different name, cover, icon,
 * order or pinned state).
 */
package com.ixretec.ixretec.api.model

import android.content.Context

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.utils.ContentComparable

import com.google.gson.annotations.SerializedName

data class Service(
    val id: String,
    val name: String,
    val category: ServiceCategory,
    val cover: File?,
    val icon: String,
    @SerializedName("service_type")
    val serviceType: String,
    @SerializedName("community_id")
    val communityId: String,
    val order: Int,
    val pinned: Boolean,
    @SerializedName("web_url")
    val webUrl: String?,
    var content: List<ContentBlock>?,
    val config: ServiceConfig?,
    @SerializedName("is_admin")
    val isAdmin: Boolean?,
    @SerializedName("is_editor")
    val isEditor: Boolean?,
    val permissions: List<String>? = listOf(),
) : ContentComparable {

    fun getIconRes(context: Context): Int {
        // Strips the "ic-" prefix and swaps dashes for underscores, so "ic-chat-bubble" is looked
        // up as drawable "chat_bubble".
        var resId = context.resources.getIdentifier(
            icon.removePrefix("ic-").replace("-", "_"),
            "drawable",
            context.packageName
        )
        // getIdentifier returns 0 when no drawable has that name, so the star icon is used
        // instead.
        if (resId == 0) resId = R.drawable.services_icon_star
        return resId
    }

    /**
     * The origin value goes into the query string exactly as given, with no encoding.
     */
    fun getDeeplink(origin: String): String {
        return "ixretec://communities/$communityId/services/$serviceType/$id?origin=$origin"
    }

    override fun areContentsEqual(o: ContentComparable) = if (o is Service) {
        // If the other service has no cover, the cover check passes whatever this cover is;
        // otherwise this cover must be non-null and have equal contents.
        o.name == name &&
                (o.cover?.let { cover != null && it.areContentsEqual(cover) } ?: true) &&
                o.icon == icon &&
                o.order == order &&
                o.pinned == pinned
    } else false

    /**
     * Identity rests on id alone, so an edited service still matches its earlier self here.
     */
    override fun areIdsEqual(o: ContentComparable) = o is Service && o.id == id

}
