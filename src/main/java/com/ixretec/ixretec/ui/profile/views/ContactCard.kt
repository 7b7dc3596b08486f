/*
 * Renders a contact in a card where remark, phone, email, website and social media each toggle
 * their own row, and each social icon opens its profile URL. setContact hides the whole card when
 * the contact is null or all five fields are null. Every call sets or clears each row and icon
 * listener, so the card can be refilled with a different contact.
 */
package com.ixretec.ixretec.ui.profile.views

import app.ui.binding.CardItemBinding2
import app.ui.hide
import app.ui.show
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.SocialMediaProfile
import com.ixretec.ixretec.util.HtmlUtils

class ContactCard(context: Context, attributeSet: AttributeSet?) : CardView(context, attributeSet) {

    lateinit var binding: CardItemBinding2

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.card_item2, this)
        binding = CardItemBinding2.bind(this)
    }

    /**
     * Opens the profile URL with an ACTION_VIEW intent, so whichever installed app handles that
     * URL shows the profile.
     */
    private fun openProfile(profile: SocialMediaProfile) {
        val url = profile.url
        val builder = Intent(Intent.ACTION_VIEW)
        builder.data = Uri.parse(url)
        context.startActivity(builder)
    }

    fun setContact(contact: Contact?) {
        // One non-null field is enough to show the card; a socialMedia object whose networks are
        // all null still counts.
        if (contact == null
            || (contact.email == null && contact.phone == null && contact.website == null && contact.remark == null && contact.socialMedia == null)
        ) {
            hide()
        } else {
            show()

            contact.remark?.let {
                binding.label1.show()
                binding.label1.text = HtmlUtils.fromHtml(it)
            } ?: run {
                binding.label1.hide()
            }

            // PhoneNumberUtils.formatNumber uses "NL" as the default country for numbers that
            // carry no country code.
            contact.phone?.let {
                binding.row2.show()
                binding.title2.text = PhoneNumberUtils.formatNumber(it, "NL")
            } ?: run {
                binding.row2.hide()
            }

            contact.email?.let {
                binding.row1.show()
                binding.title1.text = it
            } ?: run {
                binding.row1.hide()
            }

            // The website is converted from HTML, while the email is shown as plain text.
            contact.website?.let {
                binding.row3.show()
                binding.label2.text = HtmlUtils.fromHtml(it)
            } ?: run {
                binding.row3.hide()
            }

            // Row 4 is shown whenever socialMedia exists, even if all four icons below end up
            // hidden.
            contact.socialMedia?.let { socialMedia ->
                binding.row4.show()

                if (socialMedia.facebook != null) {
                    binding.image1.show()
                    binding.image1.setOnClickListener {
                        this@ContactCard.openProfile(socialMedia.facebook)
                    }
                } else {
                    // The listener is cleared as well as the icon hidden, so a profile from an
                    // earlier contact cannot still be opened.
                    binding.image1.setOnClickListener(null)
                    binding.image1.hide()
                }

                if (socialMedia.instagram != null) {
                    binding.image2.show()
                    binding.image2.setOnClickListener {
                        this@ContactCard.openProfile(socialMedia.instagram)
                    }
                } else {
                    binding.image2.setOnClickListener(null)
                    binding.image2.hide()

                }

                // Twitter uses image4 and LinkedIn uses image3, so the binding's numbering does
                // not follow the order checked here.
                if (socialMedia.twitter != null) {
                    binding.image4.show()
                    binding.image4.setOnClickListener {
                        this@ContactCard.openProfile(socialMedia.twitter)
                    }
                } else {
                    binding.image4.setOnClickListener(null)
                    binding.image4.hide()
                }

                if (socialMedia.linkedin != null) {
                    binding.image3.show()
                    binding.image3.setOnClickListener {
                        this@ContactCard.openProfile(socialMedia.linkedin)
                    }
                } else {
                    binding.image3.setOnClickListener(null)
                    binding.image3.hide()
                }
            } ?: run {
                binding.row4.hide()
            }

        }
    }

}
