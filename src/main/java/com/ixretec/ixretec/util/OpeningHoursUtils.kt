package com.ixretec.ixretec.util

import android.content.Context
import android.widget.TextView
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Directory

object OpeningHoursUtils {

    /**
     * The detail line of a folder row names the group the folder is shared with; a folder without
     * a target group has no detail line.
     */
    @JvmStatic
    fun bindDirectoryInfo(context: Context, textView: TextView, account: Account?, directory: Directory) {
        val targetName = directory.targets?.name
        if (targetName.isNullOrEmpty()) {
            textView.hide()
        } else {
            textView.show()
            textView.text = HtmlUtils.fromHtml(targetName)
        }
    }
}
