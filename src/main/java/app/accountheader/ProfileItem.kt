/*
 * Represents one environment as a selectable drawer profile. When the item is built or rebound,
 * the environment's community and company become text and icon holders, and bindView later copies
 * these into the account_header layout. AccountSwitcherHeader reads the same holders through
 * cityLabel, addressLabel and iconSpec. The active environment is disabled so it can't be picked
 * again.
 */
package app.accountheader

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.util.HtmlUtils
import com.mikepenz.materialdrawer.holder.ImageHolder
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.model.AbstractDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IProfile
import app.ui.binding.AccountHeaderBinding

class ProfileItem(val environment: Environment) : AbstractDrawerItem<ProfileItem, ProfileItem.ProfileViewHolder>(), IProfile {
    private var communityName: StringHolder? = null
    var cityLabel: StringHolder? = null
        private set
    private var companyName: StringHolder? = null
    var addressLabel: StringHolder? = null
        private set
    var iconSpec: ImageHolder? = null
        private set
    private var communityId: String? = null
    private var companyId: String? = null
    override var icon: ImageHolder? = null
    override var iconColor: ColorStateList? = null

    init {
        bindEnvironment(environment)
    }

    /**
     * Rebuilds every label from the environment and returns this for chaining. A missing community
     * gives an empty name and a city label of just "- ", while a city of Springfield gives "-
     * Springfield". A group company shows the group_name string and no address line. Any other
     * company shows its HTML-decoded name and "- " plus its address line.
     */
    fun bindEnvironment(environment: Environment): ProfileItem {
        setCommunityName(StringHolder(
            HtmlUtils.fromHtml(environment.community ?.name ?: "")
        ))
        cityLabel = StringHolder("- " + (environment.community ?.address ?.city ?: ""))

        val iconSource = environment.company
        val iconRes = if(iconSource.group) {
            StringHolder(R.string.group_name)
        } else {
            StringHolder(HtmlUtils.fromHtml(iconSource.name))
        }
        // COMMUNITY and HOUSEHOLD get their own drawables; every other entity type falls back to
        // the person icon.
        val iconResource = when (iconSource.entityType) {
            EntityType.COMMUNITY -> R.drawable.ic_company
            EntityType.HOUSEHOLD -> R.drawable.ic_household
            else                 -> R.drawable.ic_person
        }
        val addressLines = if (iconSource.group) null else "- "+iconSource.addressLine

        setCompanyName(iconRes)
        addressLabel = StringHolder(addressLines)
        iconSpec = ImageHolder(iconResource)

        communityId = environment.community ?.id
        companyId = environment.company.id

        // the active community can't be selected again
        isEnabled = !environment.isActive
        return this
    }

    /**
     * The setter discards values, so name always returns communityName; change it through
     * setCommunityName.
     */
    override var name: StringHolder?
        get() = communityName
        set(value) {}

    /**
     * Likewise, description always returns companyName, which only bindEnvironment sets.
     */
    override var description: StringHolder?
        get() = companyName
        set(value) {}

    protected fun setCommunityName(value: StringHolder?) {
        communityName = value
        name = value
    }

    private fun setCompanyName(value:StringHolder?) {
        companyName = value
        onCompanyNameChanged(value)
    }

    /**
     * Hook called after each company name change; it does nothing by default.
     */
    open fun onCompanyNameChanged(value: StringHolder?) {}

    override val type: Int
        get() = R.id.to_environment

    override val layoutRes: Int
        get() = R.layout.account_header

    override fun getViewHolder(v: View): ProfileViewHolder {
        return ProfileViewHolder(AccountHeaderBinding.bind(v))
    }

    override fun bindView(holder: ProfileViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val context = holder.itemView.context

        //bind the basic view parts
        holder.itemView.id = hashCode()
        holder.itemView.isEnabled = isEnabled
        holder.itemView.isSelected = isSelected
        getSelectedColor(context)

        //bind the labels of the drawerItem
        StringHolder.applyTo(communityName, holder.binding.descriptionText)
        // Each label has its own view: company name to priceText, city label to addressText,
        // address label to ratingsText, and the entity icon to headerImageView.
        StringHolder.applyTo(companyName, holder.binding.priceText)
        StringHolder.applyTo(cityLabel, holder.binding.addressText)
        StringHolder.applyTo(addressLabel, holder.binding.ratingsText)
        ImageHolder.applyTo(iconSpec, holder.binding.headerImageView)

        // make custom fonts work
        this.typeface?.let {
            // Only the community and company name views get the custom typeface.
            holder.binding.descriptionText.typeface = it
            holder.binding.priceText.typeface = it
        }

        //set the icon / image
        ImageHolder.applyTo(icon,holder.binding.imageView,"PROFILE_DRAWER_ITEM");

        // Runs last so the post-bind hook sees the fully bound view.
        onPostBindView(this, holder.itemView)
    }

    class ProfileViewHolder(val binding: AccountHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
