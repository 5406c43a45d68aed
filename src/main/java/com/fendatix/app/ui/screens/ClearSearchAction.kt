/*
 * Resets the shared search text to empty, which clears the query field.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class ClearSearchAction(private val searchQuery: MutableState<String>) : () -> Unit {
    override fun invoke() {
        searchQuery.value = ""
    }
}
