/*
 * Renders one lazy-list row: the instance holds the exercise list and a selection callback, and
 * invoking it with an index shows that exercise's card and reports taps.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fendatix.app.data.library.LibraryExercise

class ExerciseItemContent(
    private val items: List<LibraryExercise>,
    private val onSelectExercise: (LibraryExercise) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws.
        val exercise = items[index]
        LibraryExerciseCard(
            exercise = exercise,
            onClick = { onSelectExercise(exercise) },
        )
    }
}
