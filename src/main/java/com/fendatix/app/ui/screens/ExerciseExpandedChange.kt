package com.fendatix.app.ui.screens

/**
 * Copies the box's requested expanded value into shared state, so taps toggle the menu.
 */
internal class ExerciseExpandedChange(private val exerciseExpanded: androidx.compose.runtime.MutableState<Boolean>) : (Boolean) -> Unit {
    override operator fun invoke(expanded: kotlin.Boolean) {
        exerciseExpanded.value = expanded
    }
}
