// Stand-in for MPAndroidChart's axis label formatter (see charts/LineChart.kt).
package com.github.mikephil.charting.formatter

abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}
