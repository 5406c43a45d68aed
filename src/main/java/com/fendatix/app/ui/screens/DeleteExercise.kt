package com.fendatix.app.ui.screens

internal class DeleteExercise(
    private val vm: com.fendatix.app.ui.viewmodel.FitnessViewModel,
    private val ex: com.fendatix.app.data.entity.TemplateExercise,
) : Function0<Unit> {
    /**
     * Bound to one exercise, so every call deletes that same exercise.
     */
    override fun invoke() { vm.deleteTemplateExercise(ex) }
}
