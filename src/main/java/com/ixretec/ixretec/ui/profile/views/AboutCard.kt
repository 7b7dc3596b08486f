/*
 * Fills an expandable card with a company's about text, mission and address. setAbout decides
 * whether the whole card is visible and sets the description and title rows. setAddress only
 * controls the subtitle row, so the two calls do not depend on each other's order.
 */
package com.ixretec.ixretec.ui.profile.views

import app.ui.binding.ExpandableCardBinding
import app.ui.hide
import app.ui.show
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.util.HtmlUtils

class AboutCard(context: Context, attributeSet: AttributeSet) : CardView(context, attributeSet) {

    lateinit var binding: ExpandableCardBinding

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.expandable_card, this)
        binding = ExpandableCardBinding.bind(this)
    }

    fun setAbout(company: FullCompany?) {
        val about = company?.about
        // The card stays visible when there is a logo resource even if there is no text. It is
        // hidden only when there is no logo and neither about text nor mission is present.
        if (company?.logoResource == null && (about == null || (about.aboutText == null && about.mission == null))) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }

        if (about != null) {
            about.aboutText?.let {
                binding.description.setText(HtmlUtils.fromHtml(it))
            }

            // A missing mission hides the title row; a present one is converted from HTML before
            // it is shown.
            about.mission?.let {
                binding.titleText.setText(HtmlUtils.fromHtml((it)))
            } ?: run {
                binding.titleText.setVisibility(View.GONE)
            }
        }
    }

    fun setAddress(company: FullCompany?) {
        // Visibility follows address, but the text is written only when addressLine is set; for
        // addressLine "A" and city "B" the subtitle reads "A, B", with an empty string after the
        // comma when city is null.
        if (company?.address == null) {
            binding.subtitleText.hide()
        } else {
            binding.subtitleText.show()
        }
        company?.addressLine?.let {
            val addressText = "$it, ${company.address?.city ?: ""}"
            binding.subtitleText.text = addressText
            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.ic_location), null, null, null)
        }
    }
}
