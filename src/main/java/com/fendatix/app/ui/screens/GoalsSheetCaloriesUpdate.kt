/*
 * Writes each new text into the calories state, so the goals sheet's field shows the latest input.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class GoalsSheetCaloriesUpdate(
    private val caloriesState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        caloriesState.value = it
    }
}
