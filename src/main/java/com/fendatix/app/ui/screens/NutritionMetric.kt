package com.fendatix.app.ui.screens

import com.fendatix.app.data.entity.NutritionLog

/**
 * Private to this file; extract reduces a list of logs to one Float.
 */
private data class NutritionMetric(
    val label: String,
    val extract: (List<NutritionLog>) -> Float,
    val color: Long
)
