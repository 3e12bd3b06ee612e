package com.belnenia.common.delegates

import android.graphics.Typeface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.fp.cheapoair.R

/**
 * The app's text faces: each [FontStyle] is one of the font resources.
 */
object FontTypefaces {

    @JvmStatic
    fun typefaceFor(view: View, style: FontStyle): Typeface? {
        val font = when (style) {
            FontStyle.REGULAR -> R.font.roboto_regular
            FontStyle.MEDIUM -> R.font.roboto_medium
            FontStyle.LIGHT -> R.font.roboto_light
        }
        return ResourcesCompat.getFont(view.context, font)
    }
}
