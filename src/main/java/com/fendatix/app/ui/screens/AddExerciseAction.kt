/*
 * Turns the sheet's form fields into a TemplateExercise for the selected template, passes it to
 * the view model, then closes the sheet.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.fendatix.app.data.entity.TemplateExercise
import com.fendatix.app.data.entity.WorkoutTemplate
import com.fendatix.app.data.library.LibraryExercise
import com.fendatix.app.ui.viewmodel.FitnessViewModel

internal class AddExerciseAction(private val vm: FitnessViewModel, private val exercise: LibraryExercise, private val onDismiss: () -> Unit, private val selectedTemplate: MutableState<WorkoutTemplate>, private val sets: MutableState<String>, private val reps: MutableState<String>, private val weight: MutableState<String>, private val notes: MutableState<String>) : () -> Unit {
    override fun invoke() {
        // Sets or reps that are blank or not numbers become null, while a weight that does not
        // parse falls back to 0f; notes are trimmed and become null when blank, so fields "3", ""
        // and "abc" give targetSets 3, targetReps null and targetWeight 0f.
        vm.insertTemplateExercise(
            TemplateExercise(
                templateId = selectedTemplate.value.id,
                name       = exercise.name,
                targetSets = sets.value.toIntOrNull(),
                targetReps = reps.value.toIntOrNull(),
                targetWeight = weight.value.toFloatOrNull() ?: 0f,
                notes      = notes.value.trim().takeIf { it.isNotBlank() },
                libraryExerciseId = exercise.id,
            )
        )
        onDismiss()
    }
}
