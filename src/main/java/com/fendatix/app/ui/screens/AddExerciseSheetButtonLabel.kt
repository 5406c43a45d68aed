/*
 * Renders a Row's button label from the shared selected-template state, so the text changes
 * whenever a different template is selected.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.fendatix.app.data.entity.WorkoutTemplate

internal class AddExerciseSheetButtonLabel(
    private val selectedTemplate: MutableState<WorkoutTemplate>,
) {
    @Composable
    operator fun RowScope.invoke() {
        // take(3) keeps at most three characters: a template named "Legs" shows "Add to Leg",
        // while "Ab" shows whole.
        Text("Add to ${selectedTemplate.value.name.take(3)}", fontWeight = FontWeight.SemiBold)
    }
}
