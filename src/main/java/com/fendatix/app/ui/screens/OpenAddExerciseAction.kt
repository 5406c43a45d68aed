/*
 * When invoked as an action, sets showAddExercise to true. This class never sets it back to false.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

class OpenAddExerciseAction(
    private val showAddExercise: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAddExercise.value = true
    }
}
