/*
 * Writes the bound template into the shared selection state, so anything that reads it, such as
 * the add-button label, then shows that template.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.fendatix.app.data.entity.WorkoutTemplate

internal class SelectTemplateAction(private val template: WorkoutTemplate, private val selectedTemplate: MutableState<WorkoutTemplate>) : () -> Unit {
    override fun invoke() {
        selectedTemplate.value = template
    }
}
