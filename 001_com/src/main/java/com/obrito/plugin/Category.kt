/*
 * Mutable category record; all-default parameters also give a no-argument constructor.
 */
package com.obrito.plugin

data class Category(
    var title: String = "",
    var description: String = "",
    var value: Int = 0
)
