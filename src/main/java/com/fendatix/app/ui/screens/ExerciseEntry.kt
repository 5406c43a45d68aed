/*
 * Pairs a template exercise with editable weight, reps and sets text, each starting empty.
 */
package com.fendatix.app.ui.screens

import com.fendatix.app.data.entity.TemplateExercise

data class ExerciseEntry(
    val exercise: TemplateExercise,
    var weight: String = "",
    var reps: String = "",
    var sets: String = ""
)
