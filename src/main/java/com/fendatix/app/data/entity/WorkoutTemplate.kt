package com.fendatix.app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A workout routine. The seeded day templates have category "day" and dayOfWeek 1 (Monday)
 * to 7 (Sunday).
 */
@Entity(tableName = "workout_templates")
data class WorkoutTemplate(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val category: String,
    val dayOfWeek: Int? = null
)
