package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class AddExerciseSheetButtonLabel(
    private val selectedTemplate: androidx.compose.runtime.MutableState<com.fendatix.app.data.entity.WorkoutTemplate>,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Truncates to three characters like the name label, e.g. "Push Day" gives "Add to Pus".
        Text("Add to ${selectedTemplate.value.name.take(3)}", fontWeight = FontWeight.SemiBold)
    }
}
