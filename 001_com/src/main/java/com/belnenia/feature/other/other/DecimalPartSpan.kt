package com.belnenia.feature.other.other

import android.text.style.RelativeSizeSpan

/** A price's cents, drawn smaller than its whole part. */
class DecimalPartSpan : RelativeSizeSpan(0.7f)
