/*
 * Zero-argument action that asks the view model to delete the one exercise it captured.
 */
package com.fendatix.app.ui.screens

import com.fendatix.app.data.entity.TemplateExercise
import com.fendatix.app.ui.viewmodel.FitnessViewModel

internal class DeleteExercise(
    private val vm: FitnessViewModel,
    private val ex: TemplateExercise,
) : () -> Unit {
    override fun invoke() { vm.deleteTemplateExercise(ex) }
}
