/*
 * Returns a library exercise's id as Any, to fit a (LibraryExercise) -> Any selector.
 */
package com.fendatix.app.ui.screens

import com.fendatix.app.data.library.LibraryExercise

private class ExerciseIdSelector : (LibraryExercise) -> Any {
    override fun invoke(it: LibraryExercise): Any {
        return it.id
    }
}
