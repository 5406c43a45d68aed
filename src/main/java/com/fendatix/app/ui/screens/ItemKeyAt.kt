package com.fendatix.app.ui.screens

/**
 * Maps an index to the key of the item there. An index outside items throws
 * IndexOutOfBoundsException.
 */
class ItemKeyAt(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items.get(index))
    }
}
