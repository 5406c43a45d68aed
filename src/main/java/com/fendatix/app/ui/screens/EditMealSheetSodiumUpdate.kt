/*
 * Writes each new text into the sodium state read by the meal edit sheet.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class EditMealSheetSodiumUpdate(
    private val sodiumState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        sodiumState.value = it
    }
}
