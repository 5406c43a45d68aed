package com.fendatix.app.ui.screens

/**
 * Closes the menu on an outside tap or back press and leaves the selection unchanged.
 */
internal class ExerciseDismissRequest(private val exerciseExpanded: androidx.compose.runtime.MutableState<Boolean>) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        exerciseExpanded.value = false
    }
}
