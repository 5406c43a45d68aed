/*
 * Binds one library exercise to a selection callback, so calling it passes that exercise on.
 */
package com.fendatix.app.ui.screens

import com.fendatix.app.data.library.LibraryExercise

private class SelectExerciseAction(private val onSelectExercise: (LibraryExercise) -> Unit, private val exercise: LibraryExercise) : () -> Unit {
    override fun invoke() {
        onSelectExercise(exercise)
    }
}
