/*
 * Submit action for an add-exercise form. It checks the name in shared state, builds a
 * TemplateExercise for the selected template from the text fields, passes it to onAdd, and then
 * closes the sheet.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.fendatix.app.data.entity.TemplateExercise
import com.fendatix.app.data.entity.WorkoutTemplate

internal class AddExerciseSheetOnAdd(
    private val onAdd: (TemplateExercise) -> Unit,
    private val onDismiss: () -> Unit,
    private val exerciseName: MutableState<String>,
    private val error: MutableState<String>,
    private val selectedTemplate: MutableState<WorkoutTemplate>,
    private val sets: MutableState<String>,
    private val reps: MutableState<String>,
    private val weight: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // A blank name sets the error text and returns before onAdd or onDismiss runs, so the
        // sheet stays open.
        if (exerciseName.value.isBlank()) { error.value = "Enter an exercise name."; return }
        // Unparsable sets and reps become null, but the weight falls back to 0f; for example, ""
        // gives 0.
        onAdd(TemplateExercise(
            templateId = selectedTemplate.value.id,
            name       = exerciseName.value.trim(),
            targetSets = sets.value.toIntOrNull(),
            targetReps = reps.value.toIntOrNull(),
            targetWeight = weight.value.toFloatOrNull() ?: 0f,
        ))
        onDismiss()
    }
}
