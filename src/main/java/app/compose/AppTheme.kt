/*
 * Holds the app's Compose theme values. These are the Inter font family with an extra-bold face, a
 * Material Typography built on it, colour holders, and AppTheme.colors, which reads colour
 * resources on each access. The AppTheme function hands its content to Theme unchanged.
 */
package app.compose

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.ixretec.ixretec.R

data class ThemeColors(
    val colorPrimary: Color,
    val colorPrimaryDark: Color,
    val colorPrimaryLight: Color,
    val colorAccent: Color,
    val colorSecondary: Color,
    val colorBackground: Color,
)

data class ThemeTypography(val typography: TextStyle)

/**
 * Text that asks for FontWeight.ExtraBold resolves to inter_extra_bold. Other weights are matched
 * by Compose against these two faces.
 */
val appFontFamily = FontFamily(
    Font(R.font.inter),
    Font(R.font.inter_extra_bold, FontWeight.ExtraBold),
)

/**
 * Only the default font family is set. Every Material text style therefore keeps its stock size
 * and weight but renders in Inter.
 */
val appTypography = Typography(defaultFontFamily = appFontFamily)

/**
 * The app's colours for Compose screens, read from its colour resources.
 */
data class AppColors(
    val primary: Color,
    val secondary: Color,
    val accent: Color,
    val background: Color,
    val text: Color,
    val textSecondary: Color,
    val textHint: Color,
    val iconTint: Color,
    val cardBackground: Color,
    val chipBackground: Color,
    val onSurfaceVariant: Color,
    val unselectedContent: Color,
)

object AppTheme {
    /**
     * This is a composable getter, so it can only be read inside composition and builds a new
     * AppColors on every read. Several roles share one resource: textSecondary, textHint,
     * onSurfaceVariant and unselectedContent all read input_label, and iconTint reads the same
     * colorText as text.
     */
    val colors: AppColors
        @Composable get() = AppColors(
            primary = colorResource(R.color.colorPrimary),
            secondary = colorResource(R.color.colorSecondary),
            accent = colorResource(R.color.colorAccent),
            background = colorResource(R.color.colorBackground),
            text = colorResource(R.color.colorText),
            textSecondary = colorResource(R.color.input_label),
            textHint = colorResource(R.color.input_label),
            iconTint = colorResource(R.color.colorText),
            cardBackground = colorResource(R.color.surface),
            chipBackground = colorResource(R.color.grey_light),
            onSurfaceVariant = colorResource(R.color.input_label),
            unselectedContent = colorResource(R.color.input_label),
        )
}

/**
 * Passes content straight to Theme with nothing added.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) = Theme(content = content)
