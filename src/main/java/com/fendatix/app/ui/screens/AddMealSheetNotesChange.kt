/*
 * Stores each new notes text verbatim in the held MutableState, untrimmed and unchecked.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class AddMealSheetNotesChange(private val notesState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        notesState.value = value
    }
}
