package com.fendatix.app.ui.screens

internal class ExerciseNameChanged(
    private val exerciseName: androidx.compose.runtime.MutableState<String>,
    private val error: androidx.compose.runtime.MutableState<String>,
) : (String) -> Unit {
    /**
     * Any edit clears the error, so a stale blank-name message disappears at once.
     */
    override fun invoke(it: String) { exerciseName.value = it; error.value = "" }
}
