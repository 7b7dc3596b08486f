/*
 * Fills a message summary line with the creation date, the account name parsed from HTML on the
 * left, the channel name parsed from HTML and tinted with the theme's textColor on the right, and
 * the given footer text.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.util.resolveColorAttr

import app.ui.LineBuilder
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.util.applyColorSpan
import com.ixretec.ixretec.util.HtmlUtils
class SummaryLineConfigurer(message: Message, adapter: MessageAdapter3, summaryText: CharSequence) {
    private val message = message
    private val adapter = adapter
    private val summaryText = summaryText

    fun configureSummary(messageConfig: LineBuilder) {
        // Every value is wrapped in a lambda, so configureSummary itself reads no message field.
        messageConfig.setDate {
            message.createdAt
        }
        messageConfig.setLeftText {
            HtmlUtils.fromHtml(message.account.name)
        }
        messageConfig.setRightText {
            applyColorSpan(
                HtmlUtils.fromHtml(message.channel.name),
                adapter.context.resolveColorAttr(R.attr.textColor)
            )
        }
        messageConfig.setFooterText {
            summaryText
        }
    }
}
