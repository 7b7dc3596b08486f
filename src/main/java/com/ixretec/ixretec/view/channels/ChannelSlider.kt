package com.ixretec.ixretec.view.channels

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The horizontal row of channels at the top of the channels screen. */
class ChannelSlider(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
