package com.fendatix.app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One planned exercise of a workout template. libraryExerciseId links it to the built-in
 * library when it was added from there.
 */
@Entity(tableName = "template_exercises")
data class TemplateExercise(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val templateId: Long,
    val name: String,
    val targetSets: Int? = null,
    val targetReps: Int? = null,
    val targetWeight: Float? = null,
    val notes: String? = null,
    val libraryExerciseId: String? = null,
    val isCompleted: Boolean = false,
    val orderIndex: Int = 0
)
