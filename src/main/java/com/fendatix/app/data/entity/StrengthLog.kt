package com.fendatix.app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One logged strength exercise. A null weightLbs means bodyweight.
 */
@Entity(tableName = "strength_logs")
data class StrengthLog(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val date: Long = System.currentTimeMillis(),   // epoch ms
    val exerciseName: String,
    val category: String,
    val weightLbs: Float? = null,
    val reps: Int,
    val sets: Int,
    val cleanForm: Boolean,
    val notes: String? = null
)
