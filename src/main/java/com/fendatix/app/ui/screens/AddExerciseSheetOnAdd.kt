package com.fendatix.app.ui.screens

internal class AddExerciseSheetOnAdd(
    private val onAdd: (com.fendatix.app.data.entity.TemplateExercise) -> Unit,
    private val onDismiss: () -> Unit,
    private val exerciseName: androidx.compose.runtime.MutableState<String>,
    private val error: androidx.compose.runtime.MutableState<String>,
    private val selectedTemplate: androidx.compose.runtime.MutableState<com.fendatix.app.data.entity.WorkoutTemplate>,
    private val sets: androidx.compose.runtime.MutableState<String>,
    private val reps: androidx.compose.runtime.MutableState<String>,
    private val weight: androidx.compose.runtime.MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        // A blank name stops here without calling onAdd or onDismiss, so the sheet stays open
        // showing the error.
        if (exerciseName.value.isBlank()) { error.value = "Enter an exercise name."; return }
            // Empty or overflowing sets and reps become null, while weight falls back to 0, e.g.
            // "" or "." gives 0f.
            onAdd(com.fendatix.app.data.entity.TemplateExercise(
                templateId = selectedTemplate.value.id,
                name       = exerciseName.value.trim(),
                targetSets = sets.value.toIntOrNull(),
                targetReps = reps.value.toIntOrNull(),
                targetWeight = weight.value.toFloatOrNull() ?: 0f,
            ))
            onDismiss()
        }
}
