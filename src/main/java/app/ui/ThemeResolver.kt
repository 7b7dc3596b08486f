/*
 * Maps a theme name to a style resource, adding "Transparent" first when asked; any unmatched
 * result, including an unknown name with transparent true, gives the default style.
 */
package app.ui

import com.ixretec.ixretec.R

class ThemeResolver {
    companion object {
        @JvmStatic
        fun getThemeResId(themeName: String, transparent: Boolean): Int {
            var themeName = themeName
            if (transparent) {
                themeName += "Transparent"
            }

            return when (themeName) {
                "Securitas" -> R.style.Theme_Securitas
                "IxretecTransparent" -> R.style.Theme_Ixretec_Transparent
                "SecuritasTransparent" -> R.style.Theme_Securitas_Transparent
                else -> R.style.Theme_Ixretec
            }
        }
    }
}
