/*
 * Binds one library exercise to a callback, so a no-argument click reports that exercise.
 */
package com.fendatix.app.ui.screens

import com.fendatix.app.data.library.LibraryExercise

private class ViewExerciseDetail(
    private val onViewExerciseDetail: (LibraryExercise) -> Unit,
    private val libEx: LibraryExercise,
) : () -> Unit {
    override fun invoke() = onViewExerciseDetail(libEx)
}
