package com.ixretec.ixretec.ui.chat

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.compose.Theme
import app.compose.appFontFamily

// Chat theme inside the app theme, with colors and text styles taken from the Material theme
fun IxretecChatTheme(content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
    Theme(null, { themeComposer: Composer, _: Int ->

        val defaultColors = Ic.e_2.B.a(themeComposer, 8)
        // Both values are read once and reused for every color and text style lookup below.
        val materialTheme = P.r0_2.a
        val stable = P.r0_2.b
        val accentColor = materialTheme.a(themeComposer, stable).l()
        val highlightColor = materialTheme.a(themeComposer, stable).l()
        val infoColor = materialTheme.a(themeComposer, stable).d()
        // Own and other message colors are read through themeComposer rather than from the
        // Material theme.
        val ownMessageColor = L0.b_2.a(2131100265, themeComposer, 6)
        val otherMessageColor = L0.b_2.a(2131101737, themeComposer, 6)
        val colors = Ic.e_2.b(
            defaultColors, 0L, 0L, 0L, 0L, 0L, 0L, L0.b_2.a(2131099791, themeComposer, 6), 0L, 0L, 0L, 0L,
            accentColor, infoColor, highlightColor, 0L, ownMessageColor, otherMessageColor,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 134105023, null)

        // The base typography uses the app font family, and the Material text styles below are
        // passed alongside it.
        val defaultTypography = Ic.i_2.n.a(appFontFamily)
        val textStyle = materialTheme.c(themeComposer, stable).f()
        val headingStyle = materialTheme.c(themeComposer, stable).h()
        val secondHeadingStyle = materialTheme.c(themeComposer, stable).h()
        val smallStyle = materialTheme.c(themeComposer, stable).c()
        val secondSmallStyle = materialTheme.c(themeComposer, stable).c()
        val typography = Ic.i_2.b(
            defaultTypography, textStyle, headingStyle, secondHeadingStyle, smallStyle,
            P0.P_2.e(materialTheme.c(themeComposer, stable).c(), 0L, 0L, null, U0.w_2.c(U0.w_2.b.a()), null, null,
                null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null,
                16777207, null),
            secondSmallStyle, materialTheme.c(themeComposer, stable).e(), null, null,
            materialTheme.c(themeComposer, stable).e(), null, null, null, 7552, null)

        // The colors and typography built above are applied here, and content is composed inside
        // with themeComposer.
        Ic.b_2.a(
            false, false, colors, null, typography, null, null, null, null, null, null, null, null,
            n4.b_2(
                themeComposer.o(AndroidCompositionLocals_androidKt.g()),
                lc.b_2.b(lc.b_2.a_5, 0, null, null, null, false, null, null, null, null, null, 1023, null),
                materialTheme.c(themeComposer, stable).c()),
            null, null, null, null, null, null, null,
            { contentComposer: Composer, _: Int ->
                content(contentComposer, 0)
            },
            themeComposer, 0, 4096, 48, 2088939)
    }, composer, 48, 1)
}
