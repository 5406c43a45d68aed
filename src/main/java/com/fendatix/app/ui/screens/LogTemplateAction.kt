/*
 * When invoked, sets loggingTemplate to the held template, so anything reading that state sees
 * which template is being logged.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.fendatix.app.data.entity.WorkoutTemplate

class LogTemplateAction(
    private val template: WorkoutTemplate,
    private val loggingTemplate: MutableState<WorkoutTemplate?>,
) : () -> Unit {
    override fun invoke() {
        loggingTemplate.value = template
    }
}
