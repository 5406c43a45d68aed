/*
 * Closes the exercise dropdown by setting the shared expanded flag to false when invoked.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class ExerciseDismissRequest(private val exerciseExpanded: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        exerciseExpanded.value = false
    }
}
