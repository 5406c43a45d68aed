/*
 * Click action that stores the template it was given as the current selection in the shared state.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.fendatix.app.data.entity.WorkoutTemplate

internal class AddExerciseSheetSelectTemplate(
    private val template: WorkoutTemplate,
    private val selectedTemplate: MutableState<WorkoutTemplate>,
) : () -> Unit {
    override fun invoke() { selectedTemplate.value = template }
}
