/*
 * Wraps composable content in a MaterialTheme built from the Android view theme of the given
 * context, and also provides the app's color resources through LocalThemeColors. createMdcTheme
 * reads the view theme, and remember caches the result under a key. The key comes from a getKey
 * method on Resources.Theme found by reflection, or the Theme object itself when no such method is
 * found. The reflective lookup is attempted once and its outcome is kept in two file-level fields
 * shared by every Theme call. Colors and shapes come from the MDC result when present and
 * otherwise from the enclosing MaterialTheme, while typography is always appTypography.
 */
package app.compose

import android.content.Context
import android.content.res.Resources
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ixretec.ixretec.R
import com.google.accompanist.themeadapter.material.createMdcTheme
import java.lang.reflect.Method

/**
 * Default used when no provider is above the caller: all six colors are Unspecified.
 */
public val LocalThemeColors: ProvidableCompositionLocal<ThemeColors> =
    staticCompositionLocalOf<ThemeColors> {
      ThemeColors(Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
          Color.Unspecified, Color.Unspecified)
    }

/**
 * Default used when no provider supplies typography: 10sp normal-weight text in appFontFamily.
 */
public val LocalTypography: ProvidableCompositionLocal<ThemeTypography> =
    staticCompositionLocalOf<ThemeTypography> {
      val fontFamily = appFontFamily
      val fontWeight: FontWeight = FontWeight.Normal
      val fontSize = 10.sp
      ThemeTypography(typography = TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily))
    }

/**
 * Set to true after the first lookup attempt, whether it succeeded or failed, so the reflective
 * search is never repeated.
 */
private var keyMethodResolved: Boolean = false

/**
 * Stays null when the lookup failed, which makes every Theme call fall back to the Theme object as
 * the remember key.
 */
private var keyMethod: Method? =
    null

@Composable()
public fun Theme(context: Context = LocalContext.current, content: @Composable() () -> Unit) {

  // These resource colors reach content only through LocalThemeColors and do not feed
  // MaterialTheme.colors.
  val nativeColors = ThemeColors(
    colorPrimary = colorResource(id = R.color.colorPrimary),

    colorPrimaryDark = colorResource(id = R.color.colorPrimaryDark),

    colorPrimaryLight = colorResource(id = R.color.colorPrimaryLight),

    colorAccent = colorResource(id = R.color.colorAccent),

    colorSecondary = colorResource(id = R.color.colorSecondary),

    colorBackground = colorResource(id = R.color.colorBackground),
  )
  val theme = context.getTheme()
  var themeKey: Any? = null
  if (!keyMethodResolved) {
      try {
          val method = Resources.Theme::class.java.getDeclaredMethod("getKey")
          // getDeclaredMethod can return a non-public method, so access is opened before it is
          // invoked.
          method.isAccessible = true
          keyMethod = method
      } catch (e: ReflectiveOperationException) {
          // the theme key stays unavailable; the theme itself is used as key
      }
      keyMethodResolved = true
  }

  keyMethod?.let {
    // A failed invoke stores Unit, which is non-null, so the fallback on the next step is skipped.
    themeKey = try {
        it.invoke(theme)
      } catch (e: ReflectiveOperationException) {
        Unit
      }
  }
  val rememberKey: Any = themeKey ?: context.getTheme()

  val layoutDirection = LocalLayoutDirection.current
  // The MDC theme is rebuilt only when rememberKey differs from the previous composition.
  // layoutDirection is read only at that moment.
  val parameters = remember(rememberKey) {
      createMdcTheme(context = context, layoutDirection = layoutDirection, readColors = true,
          readTypography = true, readShapes = true, setTextColors = false, setDefaultFontFamily = false)
    }
  MaterialTheme(
    colors = parameters.colors ?: MaterialTheme.colors,
    typography = appTypography,
    shapes = parameters.shapes ?: MaterialTheme.shapes,
  ) {
    // LocalContentColor is set to onSurface, so text and icons inside content default to that
    // color.
    CompositionLocalProvider(
      LocalContentColor provides MaterialTheme.colors.onSurface,
      LocalThemeColors provides nativeColors,
      content = content,
    )
  }
}
