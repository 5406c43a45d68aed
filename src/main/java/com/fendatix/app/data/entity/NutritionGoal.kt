package com.fendatix.app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The single daily nutrition goal, always stored at id 1. A null field has no goal set.
 * Targets come first, then the maxima that should not be exceeded.
 */
@Entity(tableName = "nutrition_goals")
data class NutritionGoal(
    @PrimaryKey val id: Int = 1,
    val calories: Int? = null,
    val proteinG: Float? = null,
    val carbsG: Float? = null,
    val fatG: Float? = null,
    val waterL: Float? = null,
    val fiberG: Float? = null,
    val sugarMaxG: Float? = null,
    val sodiumMaxMg: Float? = null,
    val cholesterolMaxMg: Float? = null,
    val caffeineMaxMg: Float? = null
)
