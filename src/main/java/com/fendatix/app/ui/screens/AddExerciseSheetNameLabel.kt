/*
 * Shows a fixed template's name cut to its first three characters, so "Push" becomes "Pus".
 */
package com.fendatix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fendatix.app.data.entity.WorkoutTemplate

internal class AddExerciseSheetNameLabel(
    private val template: WorkoutTemplate,
) {
    @Composable
    operator fun invoke() = Text(template.name.take(3))
}
