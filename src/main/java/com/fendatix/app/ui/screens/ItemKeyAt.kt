/*
 * Returns key(items[index]), which adapts an item-based key function to take an index.
 */
package com.fendatix.app.ui.screens

class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
