/*
 * Renders one menu item per exercise name inside the dropdown column; tapping an item stores that
 * name as the selection and closes the menu.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ExerciseDropdownMenuContent(
    private val exerciseNames: State<List<String>>,
    private val selectedExercise: MutableState<String>,
    private val exerciseExpanded: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(columnScope: ColumnScope) {
        // Reading the state here recomposes the menu when the names change; an empty list yields
        // no items.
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
