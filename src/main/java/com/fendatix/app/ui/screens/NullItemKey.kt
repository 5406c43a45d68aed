/*
 * A key function that ignores its item and always returns null.
 */
package com.fendatix.app.ui.screens

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
