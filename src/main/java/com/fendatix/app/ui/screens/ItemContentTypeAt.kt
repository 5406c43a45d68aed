/*
 * Turns an item-based content type function into an index-based one by applying contentType to
 * items[index].
 */
package com.fendatix.app.ui.screens

class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
