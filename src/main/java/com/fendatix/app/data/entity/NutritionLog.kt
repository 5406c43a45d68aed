package com.fendatix.app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One logged meal or drink. Every nutrient is optional; a null counts as 0 in totals.
 */
@Entity(tableName = "nutrition_logs")
data class NutritionLog(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val date: Long = System.currentTimeMillis(),   // epoch ms
    val mealName: String? = null,
    val source: String = "manual",
    val calories: Int? = null,
    val proteinG: Float? = null,
    val carbsG: Float? = null,
    val fatG: Float? = null,
    val waterL: Float? = null,
    val fiberG: Float? = null,
    val sugarG: Float? = null,
    val sodiumMg: Float? = null,
    val cholesterolMg: Float? = null,
    val caffeineMg: Float? = null,
    val notes: String? = null
)
