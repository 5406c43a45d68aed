/*
 * Copies the menu's requested open or closed state into the shared expanded flag, unchanged.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class ExerciseExpandedChange(private val exerciseExpanded: MutableState<Boolean>) : (Boolean) -> Unit {
    override operator fun invoke(expanded: Boolean) {
        exerciseExpanded.value = expanded
    }
}
