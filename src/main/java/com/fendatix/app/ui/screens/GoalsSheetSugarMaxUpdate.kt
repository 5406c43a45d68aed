/*
 * Writes each new text into the sugar maximum state, so the goals sheet's field shows the latest
 * input.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class GoalsSheetSugarMaxUpdate(
    private val sugarMaxState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        sugarMaxState.value = it
    }
}
