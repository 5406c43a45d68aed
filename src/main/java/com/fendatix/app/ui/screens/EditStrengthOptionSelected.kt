/*
 * Returns a handler for one dropdown option that puts that option's name into the exercise field
 * and closes the dropdown.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditStrengthOptionSelected(
    name: String,
    exercise: MutableState<String>,
    exDropdown: MutableState<Boolean>,
): () -> Unit {
    return {
        exercise.value = name
        exDropdown.value = false
    }
}
