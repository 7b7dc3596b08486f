/*
 * Draws profile thumbnails as Compose composables. Thumbnail maps a ProfileListItem's type to a
 * ProfileThumbType and picks an image URL. It then hands off to ImageThumbnail when a URL exists,
 * or to PlaceholderThumbnail, which draws a type icon plus initials. The Account and Company
 * overloads convert their input to a ProfileListItem first, so every path goes through the same
 * decision. The overlay composables stack a full-size thumbnail with a badge one size step smaller
 * at its bottom-end corner. initials and startsWithAlphanumeric supply the placeholder text.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.adapter.ProfileListItem.TYPE
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.Profile.ProfileThumbType
import java.util.Locale

@Composable
fun Thumbnail(
    profile: ProfileListItem,
    size: Profile.Size,
    onClick: (() -> Unit)? = null,
) {
    // This when is used as an expression and has no else branch, so a new TYPE value will not
    // compile until it is mapped here.
    val type =
        when (profile.profileType) {
            TYPE.HOUSEHOLD -> ProfileThumbType.HOUSEHOLD
            TYPE.COMPANY -> ProfileThumbType.COMPANY
            TYPE.ACCOUNT -> ProfileThumbType.USER
        }

    // resizedUrlSmall wins whenever it is non-null. url is used only when resizedUrlSmall is null,
    // so a resizedUrlSmall of "" gives "" and leads to the placeholder even if url is set.
    val imageUrl = profile.image?.resizedUrlSmall ?: profile.image?.url
    // A null title becomes "", which fails startsWithAlphanumeric, so the placeholder shows the
    // icon without initials.
    val title = profile.title ?: ""

    if (!imageUrl.isNullOrEmpty()) {
        ImageThumbnail(type, title, imageUrl, size, onClick)
    } else {
        PlaceholderThumbnail(type, title, size, onClick)
    }
}

@Composable
fun ImageThumbnail(
    type: ProfileThumbType,
    name: String,
    imageUrl: Any,
    size: Profile.Size,
    onClick: (() -> Unit)? = null,
) {
    // Users are circular and households and companies are rounded squares, the same rule
    // PlaceholderThumbnail uses, so the outline stays the same whether or not an image loads.
    val shape =
        if (type == ProfileThumbType.USER) {
            CircleShape
        } else {
            RoundedCornerShape(4.dp)
        }

    val imagePainter =
        rememberAsyncImagePainter(
            model = imageUrl,
        )

    // Clip comes after the border and before clickable, so the cropped image and the click ripple
    // are both cut to the shape.
    Image(
        painter = imagePainter,
        contentDescription = name,
        modifier =
            Modifier
                .size(size.toDp())
                .border(1.dp, colorResource(R.color.divider), shape)
                .clip(shape)
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun PlaceholderThumbnail(
    type: ProfileThumbType,
    name: String,
    size: Profile.Size,
    onClick: (() -> Unit)? = null,
) {
    // Households get the theme's secondary colour with a fainter icon (alpha 0.4); users and
    // companies get the divider colour with alpha 0.6.
    val backgroundColor =
        if (type == ProfileThumbType.HOUSEHOLD) {
            MaterialTheme.colors.secondary
        } else {
            colorResource(id = R.color.divider)
        }

    val iconAlpha =
        if (type == ProfileThumbType.HOUSEHOLD) {
            0.4f
        } else {
            0.6f
        }

    // The else branch covers COMPANY and any other ProfileThumbType.
    val placeholder =
        when (type) {
            ProfileThumbType.USER -> R.drawable.ic_member_accessory
            ProfileThumbType.HOUSEHOLD -> R.drawable.ic_household_primary_accessory
            else -> R.drawable.ic_business_accessory
        }

    // User thumbnails centre the icon and text at the bottom; the others put the icon bottom-end
    // and the initials bottom-start.
    val iconAlignment = if (type == ProfileThumbType.USER) Alignment.BottomCenter else Alignment.BottomEnd
    val textAlignment = if (type == ProfileThumbType.USER) Alignment.BottomCenter else Alignment.BottomStart
    val shape = if (type == ProfileThumbType.USER) CircleShape else RoundedCornerShape(4.dp)
    val textColor =
        if (type == ProfileThumbType.HOUSEHOLD) {
            MaterialTheme.colors.onSurface
        } else {
            MaterialTheme.colors.primaryVariant
        }
    // Font size scales with thumbnail size, from 15sp at EXTRA_SMALL up to 55sp at LARGE.
    val fontSize =
        when (size) {
            Profile.Size.EXTRA_SMALL -> 15.sp
            Profile.Size.SMALL -> 20.sp
            Profile.Size.MEDIUM -> 25.sp
            Profile.Size.LARGE -> 55.sp
        }

    Box(
        modifier =
            Modifier
                .size(size.toDp())
                .clip(shape)
                .background(backgroundColor)
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
    ) {
        // The icon fills 80% of the box and, for non-users, is nudged 4dp right. The Box clip cuts
        // off whatever the nudge pushes past the edge.
        Image(
            painter = painterResource(id = placeholder),
            contentDescription = name,
            modifier =
                Modifier
                    .fillMaxSize(0.8f)
                    .align(iconAlignment)
                    .offset(x = if (type != ProfileThumbType.USER) 4.dp else 0.dp)
                    .clipToBounds(),
            contentScale = ContentScale.FillBounds,
            alpha = iconAlpha,
        )
        // Only ASCII letters or digits count as a first character, so a name such as "Émile" shows
        // just the icon, even though initials would accept it.
        if (startsWithAlphanumeric(name)) {
            val initials = initials(name)
            Text(
                text = initials,
                color = textColor,
                fontSize = fontSize,
                fontWeight = FontWeight.W600,
                fontFamily = appFontFamily,
                modifier =
                    Modifier
                        .offset(x = if (type != ProfileThumbType.USER) 4.dp else 0.dp)
                        .align(textAlignment),
            )
        }
    }
}

@Composable
fun Thumbnail(
    account: Account,
    size: Profile.Size,
    onClick: (() -> Unit)? = null,
) {
    // The ProfileListItem is built with null as its second argument, and the result goes through
    // the same type and URL decision as any other profile.
    Thumbnail(ProfileListItem.createFromAccount(account, null), size, onClick)
}

@Composable
fun Thumbnail(
    entity: Company,
    size: Profile.Size,
    onClick: (() -> Unit)? = null,
) {
    Thumbnail(ProfileListItem.createFromCompany(entity), size, onClick)
}

@Composable
fun ProfileListItemOverlayThumbnail(
    entity: Company,
    profile: ProfileListItem,
    size: Profile.Size,
    onClick: (() -> Unit)? = null,
) {
    // Picks the badge size one step below the main size; EXTRA_SMALL stays EXTRA_SMALL because
    // there is no smaller size.
    val secondarySize =
        when (size) {
            Profile.Size.EXTRA_SMALL -> Profile.Size.EXTRA_SMALL
            Profile.Size.SMALL -> Profile.Size.EXTRA_SMALL
            Profile.Size.MEDIUM -> Profile.Size.SMALL
            Profile.Size.LARGE -> Profile.Size.MEDIUM
        }

    // The click handler sits on the outer Box and neither inner Thumbnail gets one, so the whole
    // composite is a single tap target.
    Box(
        modifier =
            Modifier
                .wrapContentSize()
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
    ) {
        Thumbnail(profile, size)
        // Smaller badge at the bottom-end corner, shifted outward by half its size
        Box(
            modifier =
                Modifier
                    .wrapContentSize()
                    .align(Alignment.BottomEnd)
                    .offset(
                        x = secondarySize.toDp() / 2,
                        y = secondarySize.toDp() / 2,
                    ),
        ) {
            Thumbnail(entity, secondarySize)
        }
    }
}

/**
 * Same layout as ProfileListItemOverlayThumbnail, but the company is the main image and the
 * account is the badge.
 */
@Composable
fun OverlayThumbnail(
    entity: Company,
    account: Account,
    size: Profile.Size,
    onClick: (() -> Unit)? = null,
) {
    val secondarySize =
        when (size) {
            Profile.Size.EXTRA_SMALL -> Profile.Size.EXTRA_SMALL
            Profile.Size.SMALL -> Profile.Size.EXTRA_SMALL
            Profile.Size.MEDIUM -> Profile.Size.SMALL
            Profile.Size.LARGE -> Profile.Size.MEDIUM
        }

    Box(
        modifier =
            Modifier
                .wrapContentSize()
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
    ) {
        Thumbnail(entity, size)
        // Smaller badge at the bottom-end corner, shifted outward by half its size
        Box(
            modifier =
                Modifier
                    .wrapContentSize()
                    .align(Alignment.BottomEnd)
                    .offset(
                        x = secondarySize.toDp() / 2,
                        y = secondarySize.toDp() / 2,
                    ),
        ) {
            Thumbnail(account, secondarySize)
        }
    }
}

/**
 * Returns "-" when the text has no letter or digit anywhere. Otherwise it returns the first two
 * characters of the unfiltered text, with the first one title-cased if it was lowercase. For
 * example, "jo smith" gives "Jo" and "x" gives "X".
 */
fun initials(text: String): String {
    val clean = text.filter { it.isLetterOrDigit() }
    if (clean.isEmpty()) {
        return "-"
    }
    var initials = text.take(2)
    if (initials.isNotEmpty()) {
        val first = initials[0]
        // Locale.ROOT keeps the case mapping the same regardless of the device locale.
        val capitalized =
            if (first.isLowerCase()) first.titlecase(Locale.ROOT) else first.toString()
        initials = capitalized + initials.substring(1)
    }
    return initials
}

/**
 * Checks only the first character against ASCII ranges, so an empty string or a leading space,
 * accent or symbol returns false.
 */
fun startsWithAlphanumeric(c: String): Boolean = c.isNotEmpty() && (c[0] in 'A'..'Z' || c[0] in 'a'..'z' || c[0] in '0'..'9')
