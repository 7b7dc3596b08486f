package com.ixretec.ixretec.util

/** A name as the server sends it (HTML-escaped) made readable for titles. */
fun String?.formatName(): String = HtmlUtils.fromHtml(this).toString().trim()
