package com.fendatix.app.ui.screens

/**
 * Maps an index to the content type of the item there. An index outside items throws
 * IndexOutOfBoundsException.
 */
class ItemContentTypeAt(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items.get(index))
    }
}
