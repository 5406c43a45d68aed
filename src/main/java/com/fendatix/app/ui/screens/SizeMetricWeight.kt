package com.fendatix.app.ui.screens

/**
 * Each entry pairs a display label with a getter for that field.
 */
internal val SIZE_METRICS = listOf(
    SizeMetric("Weight") { it.weight },
    SizeMetric("Chest") { it.chest },
    SizeMetric("Waist") { it.waist },
    SizeMetric("Stomach") { it.stomach }
)
