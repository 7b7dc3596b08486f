/*
 * Loads avatar and logo images for accounts, member accounts, companies and profile list items
 * into ImageViews or Glide targets. Most loaders first ask ThumbnailRenderer for a bitmap
 * generated from a name, the view's layout size, a Size and a ProfileThumbType. They then either
 * load that bitmap directly or load the real image through Glide with the bitmap as placeholder.
 * Accounts go through applyCornerBorder and companies through applyRoundedCorners, with a flag
 * that differs between the real-image and thumbnail cases. The two bind methods fill a header's
 * primary and secondary images with the company and the account, in either order.
 */
package com.ixretec.ixretec.util

import app.glide.transform.applyCornerBorder
import app.glide.transform.applyRoundedCorners
import app.thumbnail.ImageLoadCallback
import app.thumbnail.ThumbnailRenderer
import app.ui.binding.IncludedHeaderBinding
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import androidx.compose.ui.unit.Dp
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.MemberAccount

object Profile {

    enum class Size {
        EXTRA_SMALL,
        SMALL,
        MEDIUM,
        LARGE;

        /**
         * Nominal avatar sizes passed to ThumbnailRenderer, from 30 dp for EXTRA_SMALL to 100 dp
         * for LARGE. The two bind methods always use EXTRA_SMALL for the secondary image.
         */
        fun toDp(): Dp = when (this) {
            EXTRA_SMALL -> Dp(30f)
            SMALL -> Dp(40f)
            MEDIUM -> Dp(50f)
            LARGE -> Dp(100f)
        }
    }

    enum class Shape {
        CIRCLE,
        SQUARE
    }

    /**
     * Passed to createThumbnail to choose the kind of generated image. thumbTypeFor and
     * toThumbType decide which one a profile gets.
     */
    enum class ProfileThumbType {
        COMPANY,
        COMMUNITY,
        SERVICE_PROVIDER,
        HOUSEHOLD,
        USER
    }


    /**
     * This is an expression when over the enum, so adding a ProfileListItem.TYPE value fails to
     * compile until it is mapped here. ACCOUNT maps to USER.
     */
    private fun ProfileListItem.toThumbType(): ProfileThumbType = when (profileType) {
        ProfileListItem.TYPE.HOUSEHOLD -> ProfileThumbType.HOUSEHOLD
        ProfileListItem.TYPE.COMPANY -> ProfileThumbType.COMPANY
        ProfileListItem.TYPE.ACCOUNT -> ProfileThumbType.USER
    }

    /**
     * Loads a profile image into the given ImageView.
     * Uses a generated thumbnail as placeholder while loading the full image.
     * @param context The application or activity context
     * @param profile The profile item containing image and title
     * @param imageView The target ImageView to load the image into
     */
    fun loadProfileImageView(
            context: Context,
            profile: ProfileListItem,
            imageView: ImageView,
            size: Size,
    ) {
        // The thumbnail is sized from layoutParams, the declared sizes, not measured pixels. For
        // match_parent or wrap_content these are the negative constants -1 and -2. A null or empty
        // title becomes "?" before rendering.
        ThumbnailRenderer
            .obtain(context)
            .createThumbnail(
                if (profile.title.isNullOrEmpty()) "?" else profile.title,
                imageView.layoutParams.width,
                imageView.layoutParams.height,
                size,
                profile.toThumbType()
        ).apply {
            // Inside apply, this is the generated bitmap. It is the request model when the profile
            // has no image, and the placeholder in both cases.
            val builder = if (profile.image == null) {
                Glide.with(context).load(this)
            } else {
                Glide.with(context).load(profile.image)
            }
            // Accounts are center-cropped with a corner border, and other types are fit-centered
            // with rounded corners. The flag passed is true only when a real image is loaded.
            when (profile.profileType) {
                ProfileListItem.TYPE.ACCOUNT -> builder
                    .centerCrop()
                    .applyCornerBorder(profile.image != null, context)

                else -> builder
                    .fitCenter()
                    .applyRoundedCorners(profile.image != null, context)
            }
            builder.placeholder(BitmapDrawable(context.resources, this))
                    .into(imageView)
        }
    }

    /**
     * Loads a profile image into a Glide target.
     * Nothing is loaded when the profile has no image.
     * @param context The application or activity context
     * @param profile The profile item containing image and title
     * @param target The target callback for Glide to deliver the loaded drawable
     */
    fun loadProfileTarget(
            context: Context,
            profile: ProfileListItem,
            target: Target<Drawable>,
            size: Size,
    ) {
        ThumbnailRenderer
                .obtain(context)
        // The title is read but no thumbnail is drawn for targets
        if (profile.title.isNullOrEmpty()) "?" else profile.title
        if (profile.image != null) {
            val builder = Glide.with(context)
                    .load(profile.image)
                    .applyCornerBorder(true, context)
            if (profile.profileType == ProfileListItem.TYPE.ACCOUNT) {
                builder.centerCrop().applyCornerBorder(true, context)
            } else {
                builder.fitCenter().applyRoundedCorners(true, context)
            }
            builder.into(target)
        }
    }

    @JvmStatic
    fun loadAccountImage(context: Context, account: Account, imageView: ImageView, size: Size) {
        // An empty name becomes "?". With no account image, the thumbnail itself is loaded with
        // applyCornerBorder(true). Otherwise the real image gets applyCornerBorder(false), with
        // the thumbnail as placeholder while it loads.
        ThumbnailRenderer.obtain(context)
                .createThumbnail(
                        account.name.ifEmpty { "?" },
                        imageView.layoutParams.width,
                        imageView.layoutParams.height,
                        size,
                        ProfileThumbType.USER,
                ).apply {
                    if (account.image == null) {
                        Glide.with(context)
                                .load(this)
                                .applyCornerBorder(true, context)
                                .into(imageView)
                    } else {
                        Glide.with(context)
                                .load(account.image)
                                .applyCornerBorder(false, context)
                                .placeholder(BitmapDrawable(context.resources, this))
                                .into(imageView)
                    }
                }
    }

    @JvmStatic
    fun loadCompanyImage(context: Context, activeCompany: Company, imageView: ImageView, size: Size) {
        // Same load with no callback, so no listener is notified.
        loadCompanyImageWithCallback(context, activeCompany, imageView, size, null)
    }

    /**
     * HOUSEHOLD is checked first, so a household that is also a group gets HOUSEHOLD, not
     * COMMUNITY. Any other group gets COMMUNITY, and every remaining entity, whatever its type,
     * gets COMPANY.
     */
    fun thumbTypeFor(company: Company) =
        if (company.entityType == EntityType.HOUSEHOLD) ProfileThumbType.HOUSEHOLD
        else if (company.group) ProfileThumbType.COMMUNITY
        else if (company.entityType == EntityType.COMPANY) ProfileThumbType.COMPANY
        else ProfileThumbType.COMPANY

    fun bindAccountAndEntity(
        binding: IncludedHeaderBinding,
        account: com.ixretec.ixretec.api.model.Account,
        entity: Company,
        size: Size
    ) {
        // The company fills primaryImage at the given size, and the account fills secondaryImage
        // at EXTRA_SMALL.
        val context = binding.root.context
        ThumbnailRenderer.obtain(context).apply {
            val accountName = account.name.ifEmpty { "?" }
            // Unlike the account name, the company name is used as is, with no "?" substitution
            // when empty.
            val companyName = entity.name
            val accountThumb = createThumbnail(
                    accountName,
                    binding.secondaryImage.layoutParams.width,
                    binding.secondaryImage.layoutParams.height,
                    Size.EXTRA_SMALL,
                    ProfileThumbType.USER,
                )
            if (account.image == null) {
                Glide.with(context).load(accountThumb).applyCornerBorder(true, context).into(binding.secondaryImage)
            } else {
                Glide.with(context).load(account.image).applyCornerBorder(false, context).placeholder(BitmapDrawable(context.resources, accountThumb)).into(binding.secondaryImage)
            }
            val companyThumb = createThumbnail(
                    companyName,
                    binding.primaryImage.layoutParams.width,
                    binding.primaryImage.layoutParams.height,
                    size,
                    thumbTypeFor(entity),
                )
            // Only the square logo is used here. Without it, the thumbnail is loaded with
            // applyRoundedCorners(false). With it, the logo is fit-centered with
            // applyRoundedCorners(true) over the thumbnail placeholder.
            val logoResourceSquare = entity.logoResourceSquare
            if (logoResourceSquare == null) {
                Glide.with(context).load(companyThumb).applyRoundedCorners(false, context).into(binding.primaryImage)
            } else {
                Glide.with(context).load(logoResourceSquare).fitCenter().applyRoundedCorners(true, context).placeholder(BitmapDrawable(context.resources, companyThumb)).into(binding.primaryImage)
            }
        }
    }

    fun bindEntityAndAccount(
        binding: IncludedHeaderBinding,
        account: com.ixretec.ixretec.api.model.Account,
        entity: Company,
        size: Size
    ) {
        // Mirror of bindAccountAndEntity: the account now takes primaryImage at the given size,
        // and the company takes secondaryImage at EXTRA_SMALL.
        val context = binding.root.context
        ThumbnailRenderer.obtain(context).apply {
            val accountName = account.name.ifEmpty { "?" }
            val accountThumb = createThumbnail(
                    accountName,
                    binding.primaryImage.layoutParams.width,
                    binding.primaryImage.layoutParams.height,
                    size,
                    ProfileThumbType.USER,
                )
            if (account.image == null) {
                Glide.with(context).load(accountThumb).applyCornerBorder(true, context).into(binding.primaryImage)
            } else {
                Glide.with(context).load(account.image).applyCornerBorder(false, context).placeholder(BitmapDrawable(context.resources, accountThumb)).into(binding.primaryImage)
            }
            val companyName = entity.name
            val companyThumb = createThumbnail(
                    companyName,
                    binding.secondaryImage.layoutParams.width,
                    binding.secondaryImage.layoutParams.height,
                    Size.EXTRA_SMALL,
                    thumbTypeFor(entity),
                )
            val logoResourceSquare = entity.logoResourceSquare
            if (logoResourceSquare == null) {
                Glide.with(context).load(companyThumb).applyRoundedCorners(false, context).into(binding.secondaryImage)
            } else {
                Glide.with(context).load(logoResourceSquare).fitCenter().applyRoundedCorners(true, context).placeholder(BitmapDrawable(context.resources, companyThumb)).into(binding.secondaryImage)
            }
        }
    }

    /**
     * Loads a company image with optional load callback.
     * Uses the company logo, or a generated thumbnail when there is no logo.
     * The logo is fitted to the view with rounded corners.
     * @param context The application or activity context
     * @param activeCompany The company to load the image from
     * @param imageView The target ImageView to load the image into
     * @param size The size for the thumbnail
     * @param callback Optional callback notified when the logo loads or fails to load
     */
    fun loadCompanyImageWithCallback(context: Context, activeCompany: Company, imageView: ImageView, size: Size, callback: ImageLoadCallback?) {
        ThumbnailRenderer.obtain(context)
                .createThumbnail(activeCompany.name, imageView.layoutParams.width, imageView.layoutParams.height, size, thumbTypeFor(activeCompany))
                .apply {
                    // Only LARGE looks at the full logo, falling back to the square one when it is
                    // null. For example, a company with only a square logo still shows it at
                    // LARGE, and one with only a full logo shows the thumbnail at SMALL.
                    val imageResource = when (size) {
                        // Large size prefers the full logo, other sizes use the square logo.
                        com.ixretec.ixretec.util.Profile.Size.LARGE -> activeCompany.logoResource?: activeCompany.logoResourceSquare
                        else -> activeCompany.logoResourceSquare
                    }
                    // With no logo the callback is never called, because the listener is attached
                    // only on the logo branch.
                    if (imageResource == null) {
                        Glide.with(context)
                                .load(this)
                                .applyRoundedCorners(false, context)
                                .into(imageView)
                    } else {
                        // A null callback gives a null listener, so the request runs without one.
                        val listener = callback?.let { ProfileLoadListener(it) }
                        Glide.with(context)
                                .load(imageResource)
                                .fitCenter()
                                .applyRoundedCorners(true, context)
                                .listener(listener)
                                .placeholder(BitmapDrawable(context.resources, this))
                                .into(imageView)
                    }
                }
    }

    class ProfileLoadListener(private val callback: ImageLoadCallback) : RequestListener<Drawable> {
        /**
         * Returning false lets Glide go on to set the drawable on the target as usual; the
         * callback is only notified.
         */
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            callback.onImageLoaded()
            return false
        }

        /**
         * Returning false likewise leaves the failure to Glide's normal handling of the target.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            callback.onImageLoadFailed()
            return false
        }
    }

    /**
     * Loads a member account image into the given ImageView.
     * Uses a generated thumbnail as placeholder.
     * Supports null image with fallback to text thumbnail.
     * @param context The application or activity context
     * @param account The member account with image and name
     * @param imageView The target ImageView to load the image into
     * @param size The size for the thumbnail placeholder
     */
    fun loadMemberAccountImage(context: Context, account: MemberAccount, imageView: ImageView, size: Size) {
        // account.name is nullable. The !! is reached only after isNullOrEmpty has ruled out null,
        // and null or empty names render as "?". The two image branches match loadAccountImage.
        ThumbnailRenderer.obtain(context)
                .createThumbnail(
                        if (!account.name.isNullOrEmpty()) account.name!! else "?",
                        imageView.layoutParams.width,
                        imageView.layoutParams.height,
                        size,
                        ProfileThumbType.USER,
                    )
                .apply {
                    if (account.image == null) {
                        Glide.with(context)
                                .load(this)
                                .applyCornerBorder(true, context)
                                .into(imageView)
                    } else {
                        Glide.with(context)
                                .load(account.image)
                                .applyCornerBorder(false, context)
                                .placeholder(BitmapDrawable(context.resources, this))
                                .into(imageView)
                    }
                }
    }
}
