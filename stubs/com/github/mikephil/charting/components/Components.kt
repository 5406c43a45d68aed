// Stand-in for MPAndroidChart's chart components (see charts/LineChart.kt): settings only.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Holds chart, axis and legend settings as plain properties; LineChart's drawing here reads none
 * of them.
 */
open class ComponentBase {
    var isEnabled = true
    var textColor = 0
}

open class AxisBase : ComponentBase() {
    var gridColor = 0
    var granularity = 1f
    var valueFormatter: ValueFormatter? = null
    var drawGridLines = true
        private set

    fun setDrawGridLines(enabled: Boolean) { drawGridLines = enabled }
}

class XAxis : AxisBase() {
    /**
     * Only two positions here, while the library's XAxisPosition also has BOTH_SIDED, TOP_INSIDE
     * and BOTTOM_INSIDE.
     */
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
    var labelRotationAngle = 0f
}

class YAxis : AxisBase()
