/*
 * Turns a per-item key lambda into a key lookup by index over items.
 */
package com.fendatix.app.ui.screens

private class ItemKeyFunction(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(i: Int): Any {
        return key(items[i])
    }
}
