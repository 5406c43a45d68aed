package com.fendatix.app.ui.viewmodel

import com.fendatix.app.data.entity.NutritionGoal
import com.fendatix.app.data.entity.NutritionLog
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/** Sums each field over the logs; a null field counts as 0. */
fun List<NutritionLog>.toTotals(): NutritionTotals {
    fun total(field: (NutritionLog) -> Float?) = fold(0f) { sum, log -> sum + (field(log) ?: 0f) }
    return NutritionTotals(
        calories = sumOf { it.calories ?: 0 },
        proteinG = total { it.proteinG },
        carbsG = total { it.carbsG },
        fatG = total { it.fatG },
        waterL = total { it.waterL },
        fiberG = total { it.fiberG },
        sugarG = total { it.sugarG },
        sodiumMg = total { it.sodiumMg },
        cholesterolMg = total { it.cholesterolMg },
        caffeineMg = total { it.caffeineMg },
    )
}

/**
 * 0..100: the mean score of the goal fields that are set (a zero target counts as not set).
 * A target scores 1 when met exactly and less the further off it is either way; a maximum
 * scores 1 up to the limit and less the further past it. No goal, or no field set, gives 0.
 */
fun computeCompliance(totals: NutritionTotals, goal: NutritionGoal?): Int {
    if (goal == null) return 0
    val targets = listOf(
        totals.calories.toFloat() to goal.calories?.toFloat(),
        totals.proteinG to goal.proteinG,
        totals.carbsG to goal.carbsG,
        totals.fatG to goal.fatG,
        totals.waterL to goal.waterL,
        totals.fiberG to goal.fiberG,
    )
    val maxima = listOf(
        totals.sugarG to goal.sugarMaxG,
        totals.sodiumMg to goal.sodiumMaxMg,
        totals.cholesterolMg to goal.cholesterolMaxMg,
        totals.caffeineMg to goal.caffeineMaxMg,
    )
    val scores = targets.mapNotNull { (actual, target) ->
        target?.takeIf { it > 0f }?.let { max(0f, 1f - abs(actual - it) / it) }
    } + maxima.mapNotNull { (actual, limit) ->
        limit?.let { if (actual <= it) 1f else max(0f, 1f - (actual - it) / it) }
    }
    return if (scores.isEmpty()) 0 else (scores.average() * 100).roundToInt()
}
