/*
 * Turns a per-item content-type lambda into a lookup by index into items.
 */
package com.fendatix.app.ui.screens

private class ItemContentTypeFunction(private val contentType: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
