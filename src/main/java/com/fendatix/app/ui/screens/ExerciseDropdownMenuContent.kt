package com.fendatix.app.ui.screens

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The chosen name itself, not an index, becomes the selection.
 */
internal class ExerciseDropdownMenuContent(
    private val exerciseNames: androidx.compose.runtime.State<List<kotlin.String>>,
    private val selectedExercise: androidx.compose.runtime.MutableState<kotlin.String>,
    private val exerciseExpanded: androidx.compose.runtime.MutableState<Boolean>
) : @androidx.compose.runtime.Composable() (androidx.compose.foundation.layout.ColumnScope) -> kotlin.Unit {
    @Composable
    override operator fun invoke(columnScope: androidx.compose.foundation.layout.ColumnScope) {
        // Reading exerciseNames here recomposes the menu when the list changes; an empty list
        // gives a menu with no items.
        exerciseNames.value.forEach { name ->
              DropdownMenuItem(text = {
                Text(name)
              }, onClick = {
                selectedExercise.value = name
                exerciseExpanded.value = false
              })
            }
    }
}
