/*
 * Stores each edit of the name and clears the error text, so a shown validation message goes away
 * as the user types.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class ExerciseNameChanged(
    private val exerciseName: MutableState<String>,
    private val error: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) { exerciseName.value = it; error.value = "" }
}
