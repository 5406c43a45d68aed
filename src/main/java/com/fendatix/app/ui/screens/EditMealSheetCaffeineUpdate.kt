/*
 * Writes each new text into the caffeine state, so the meal editor's caffeine field shows the
 * latest input.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class EditMealSheetCaffeineUpdate(
    private val caffeineState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        caffeineState.value = it
    }
}
