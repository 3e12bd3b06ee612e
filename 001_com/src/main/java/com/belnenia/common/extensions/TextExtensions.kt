package com.belnenia.common.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat

/** The message, written in the string as simple HTML (bold, links). */
fun AlertDialog.Builder.setStyledMessage(@StringRes message: Int): AlertDialog.Builder =
    setMessage(HtmlCompat.fromHtml(context.getString(message), HtmlCompat.FROM_HTML_MODE_LEGACY))

/** Shows [text] as a link that runs [action]. */
fun TextView.setClickableText(text: String, action: () -> Unit) {
    val spannable = SpannableString(text)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = action()
    }, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}

/** The text's links drawn without their underline. */
fun Spannable.styleLinks() {
    getSpans(0, length, URLSpan::class.java).forEach { link ->
        val start = getSpanStart(link)
        val end = getSpanEnd(link)
        removeSpan(link)
        setSpan(object : URLSpan(link.url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** The text, written as simple HTML (currency entities, bold), ready for a label. */
fun String.prepareForDisplay(): CharSequence = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
