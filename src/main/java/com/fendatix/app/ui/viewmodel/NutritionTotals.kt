/*
 * Immutable record of nutrient amounts with the unit in each field name, and every field defaults
 * to zero.
 */
package com.fendatix.app.ui.viewmodel

data class NutritionTotals(
    val calories: Int = 0,
    val proteinG: Float = 0f,
    val carbsG: Float = 0f,
    val fatG: Float = 0f,
    val waterL: Float = 0f,
    val fiberG: Float = 0f,
    val sugarG: Float = 0f,
    val sodiumMg: Float = 0f,
    val cholesterolMg: Float = 0f,
    val caffeineMg: Float = 0f,
)
