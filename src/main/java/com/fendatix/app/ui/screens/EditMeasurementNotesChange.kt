/*
 * Returns a text-change handler that keeps notes text exactly as typed, including blank input.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditMeasurementNotesChange(notes: MutableState<String>): (String) -> Unit {
    return {
        notes.value = it
    }
}
