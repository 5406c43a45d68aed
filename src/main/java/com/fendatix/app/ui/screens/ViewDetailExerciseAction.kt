/*
 * When invoked, stores the given library exercise in viewDetailExercise, so that state holds the
 * exercise whose details were asked for.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.fendatix.app.data.library.LibraryExercise

class ViewDetailExerciseAction(
    private val viewDetailExercise: MutableState<LibraryExercise?>,
) : (LibraryExercise) -> Unit {
    override fun invoke(it: LibraryExercise) {
        viewDetailExercise.value = it
    }
}
