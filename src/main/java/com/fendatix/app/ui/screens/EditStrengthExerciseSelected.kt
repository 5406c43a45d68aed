/*
 * Returns a handler for typed exercise text that stores the text and opens the dropdown.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditStrengthExerciseSelected(
    exercise: MutableState<String>,
    exDropdown: MutableState<Boolean>,
): (String) -> Unit {
    return {
        exercise.value = it
        // Each keystroke reopens the dropdown, even after an option closed it.
        exDropdown.value = true
    }
}
