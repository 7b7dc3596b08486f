// Stand-in for com.github.appintro.AppIntroFragment (AppIntro 6, not served here): one slide with an
// image, a title and a description on a coloured background.
package com.github.appintro

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class AppIntroFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val backgroundColorRes = args.getInt(ARG_BG_COLOR_RES)
            if (backgroundColorRes != 0) setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
            addView(TextView(context).apply {
                text = args.getCharSequence(ARG_TITLE)
                textSize = 24f
                gravity = Gravity.CENTER
            })
            val drawable = args.getInt(ARG_DRAWABLE)
            if (drawable != 0) addView(ImageView(context).apply { setImageResource(drawable) })
            addView(TextView(context).apply {
                text = args.getCharSequence(ARG_DESC)
                gravity = Gravity.CENTER
            })
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESC = "desc"
        private const val ARG_DRAWABLE = "drawable"
        private const val ARG_BG_COLOR_RES = "bg_color_res"

        @JvmStatic
        fun createInstance(
            title: CharSequence,
            description: CharSequence,
            imageDrawable: Int,
            backgroundColorRes: Int,
        ): AppIntroFragment = AppIntroFragment().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_DESC to description,
                ARG_DRAWABLE to imageDrawable,
                ARG_BG_COLOR_RES to backgroundColorRes,
            )
        }
    }
}
