/*
 * Holds the drawable and string resource ids for one walkthrough slide.
 */
package com.ixretec.ixretec.elsanix.ui.login

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SaltoWalkthroughSlide(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int
)
