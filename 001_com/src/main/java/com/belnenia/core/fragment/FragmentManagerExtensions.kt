package com.belnenia.core.fragment

import androidx.fragment.app.FragmentManager

/**
 * True while a fragment with this tag is added.
 */
fun FragmentManager.isShown(tag: String): Boolean = findFragmentByTag(tag)?.isAdded == true
