package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class AddExerciseSheetSelectTemplate(
    private val template: com.fendatix.app.data.entity.WorkoutTemplate,
    private val selectedTemplate: MutableState<com.fendatix.app.data.entity.WorkoutTemplate>,
) : Function0<Unit> {
    /**
     * Replaces the current selection with the template bound at construction.
     */
    override fun invoke() { selectedTemplate.value = template }
}
