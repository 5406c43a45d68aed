/*
 * Writes each new text into the notes state held by the meal edit sheet.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class EditMealSheetNotesUpdate(
    private val notesState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        notesState.value = it
    }
}
