/*
 * A checkable favourite button made of an icon, whose selected flag is the checked state, and an
 * optional label. On construction it inflates the binding and reads attributes for the initial
 * checked state and a white variant, which picks the icon tint and the label's text appearance.
 * Toggling flips the state and, only when it becomes checked, adds two small icons to the
 * container. They drift up-left and up-right while fading out, and each is removed when its fade
 * ends.
 */
package com.ixretec.ixretec.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.ixretec.ixretec.util.dpToPx
import app.ui.binding.FavoriteButtonBinding
import app.di.StyleableAttributes
import app.ui.hide
import app.ui.show

class FavoriteButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), Checkable {

    interface OnCheckedChangeListener {

    }

    private lateinit var binding: FavoriteButtonBinding

    init {
        initView(context, attrs)
    }

    /**
     * The icon's selected flag is the only stored state. setChecked writes it, and toggle and
     * animateIfChecked read it back through this getter.
     */
    override fun isChecked() : Boolean = binding.icon.isSelected

    override fun setChecked(value: Boolean) {
        // A negated attribute in a state set means "not in this state", so unchecked is sent as
        // not-checked rather than as an empty set. Passing true merges it with the icon's own
        // drawable state.
        val stateSets = intArrayOf(if (value) {
            android.R.attr.state_checked
        } else {
            -android.R.attr.state_checked
        })
        binding.icon.setImageState(stateSets, true)
        binding.icon.isSelected = value
    }

    /**
     * A null or blank text hides the label and leaves its previous text in place.
     */
    fun setText(text: CharSequence?) {
        if (text.isNullOrBlank()) {
            binding.buttonText.hide()
            return
        }
        binding.buttonText.text = text
        binding.buttonText.show()
    }

    /**
     * The state is flipped before animating, so the burst plays only on the change to checked.
     */
    override fun toggle() {
        isChecked = !isChecked
        animateIfChecked()

    }

    fun getOnCheckedChangeListener() : OnCheckedChangeListener? = null

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {}

    private fun initView(context: Context, attrs: AttributeSet?) {
        binding = FavoriteButtonBinding.inflate(LayoutInflater.from(context), this, true)

        val attributes = context.obtainStyledAttributes(attrs, StyleableAttributes.FavoriteButton)
        // Index 0 sets the initial checked state, default false, by writing the selected flag
        // directly. Index 2 selects the white tint and text appearance.
        binding.icon.isSelected = attributes.getBoolean(0, false)
        val white = attributes.getBoolean(2, false)
        attributes.recycle()

        binding.icon.setImageResource(2131230963)
        binding.icon.imageTintList = if (white) {
            ContextCompat.getColorStateList(context, 2131100491)
        } else {
            ContextCompat.getColorStateList(context, 2131100226)
        }

        val textAppearance = if(white) {
            2132017777
        } else {
            2132017758
        }

        TextViewCompat.setTextAppearance(binding.buttonText, textAppearance)
    }

    /**
     * Each call creates a new 22 dp image and adds it to the container, so rapid toggles can stack
     * several. fadeOutAndRemove takes them out again. getRightIcon below does the same at 21 dp.
     */
    private fun getLeftIcon(): ImageView {
        val image = AppCompatImageView(context).apply {
            setImageResource(2131231017)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.height = this@FavoriteButton.context.dpToPx(22f)
            layoutParams.width = this@FavoriteButton.context.dpToPx(22f)
        }
        binding.container.addView(image)

        return image
    }

    private fun getRightIcon(): ImageView {
        val image = AppCompatImageView(context).apply {
            setImageResource(2131231017)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.height = this@FavoriteButton.context.dpToPx(21f)
            layoutParams.width = this@FavoriteButton.context.dpToPx(21f)
        }
        binding.container.addView(image)

        return image
    }

    fun animateIfChecked() {
        if(isChecked)
            animateIcons()
    }

    /**
     * Moves the icon 35 px left and 45 px up over 1200 ms, slowing towards the end. The right icon
     * moves 40 px right and the same 45 px up.
     */
    private fun animateLeftIcon(image: ImageView) {
        val translationLeft = ObjectAnimator.ofFloat(image, View.TRANSLATION_X, -35f)
        val translationTop = ObjectAnimator.ofFloat(image, View.TRANSLATION_Y, -45f)
        AnimatorSet().also {
            it.playTogether(translationLeft, translationTop)
            it.interpolator = DecelerateInterpolator()
            it.duration = 1200
        }.start()
    }

    private fun animateRightIcon(image: ImageView) {
        val translationLeft = ObjectAnimator.ofFloat(image, View.TRANSLATION_X, 40f)
        val translationTop = ObjectAnimator.ofFloat(image, View.TRANSLATION_Y, -45f)
        AnimatorSet().also {
            it.playTogether(translationLeft, translationTop)
            it.interpolator = DecelerateInterpolator()
            it.duration = 1200
        }.start()
    }

    /**
     * The fade lasts as long as the drift, so the icon disappears as it comes to rest. The view
     * property animator starts on its own, and the end callback detaches the image from the
     * container.
     */
    private fun fadeOutAndRemove(image: ImageView) {
        image.animate().alpha(0f).setDuration(1200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.container.removeView(image)
                }
            })
    }

    /**
     * Both images are added first, then their drift and fade run at the same time.
     */
    private fun animateIcons() {
        val rightImage = getRightIcon()
        val leftImage = getLeftIcon()

        animateRightIcon(rightImage)
        animateLeftIcon(leftImage)

        fadeOutAndRemove(rightImage)
        fadeOutAndRemove(leftImage)
    }
}
