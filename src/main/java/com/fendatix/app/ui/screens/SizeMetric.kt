package com.fendatix.app.ui.screens

import com.fendatix.app.data.entity.BodyMeasurement

// ── Metric display config ────────────────────────────────────────────────────

internal data class SizeMetric(
    val label: String,
    val extract: (BodyMeasurement) -> Float,
    val color: Long
)
