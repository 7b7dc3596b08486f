package app.di

import com.ixretec.ixretec.R

/**
 * The attribute arrays that the custom views read. The views index them by position, so each
 * array keeps its declare-styleable order (attrs.xml).
 */
object StyleableAttributes {
    @JvmField val FavoriteButton: IntArray = R.styleable.FavoriteButton
    @JvmField val NoticeView: IntArray = R.styleable.NoticeView
    @JvmField val ExpandableTextView: IntArray = R.styleable.ExpandableTextView
    @JvmField val DATE_TIME_PICKER: IntArray = R.styleable.DateTimePicker
}
