/*
 * A button that applies a FontStyle typeface. The style comes either from the ButtonRoboto
 * styleable attribute at inflation or from setting fontStyle in code. Each assignment swaps the
 * typeface through FontTypefaces.
 */
package com.belnenia.feature.other.other.views.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.fp.cheapoair.R
import com.belnenia.common.delegates.FontStyle
import com.belnenia.common.delegates.FontTypefaces

class ButtonRoboto @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(ctx, attrs, defStyleAttr) {

    var fontStyle: FontStyle = FontStyle.REGULAR
    set(value) {
        field = value
        // Every assignment, including the one in init, recomputes the typeface for this view.
        typeface = FontTypefaces.typefaceFor(this,value)
    }

    init {
        if (attrs != null) {
            val a = ctx.obtainStyledAttributes(attrs, R.styleable.ButtonRoboto)
            // Reads the first styleable index as a FontStyle ordinal and falls back to REGULAR's
            // ordinal when it is absent.
            fontStyle = FontStyle.values()[a.getInteger(0, FontStyle.REGULAR.ordinal)]
            a.recycle()
        }
    }
}
