// Stand-in for MPAndroidChart's data classes (see charts/LineChart.kt): points and their style.
package com.github.mikephil.charting.data

class Entry(val x: Float, val y: Float)

class LineDataSet(val entries: List<Entry>, val label: String) {
    /**
     * Two of the library's four modes, and this chart draws straight segments whatever mode is
     * set.
     */
    enum class Mode { LINEAR, CUBIC_BEZIER }

    var color = 0
    var lineWidth = 1f
    var circleRadius = 4f
    var mode = Mode.LINEAR
    var fillAlpha = 255
    var fillColor = 0

    /**
     * These three setters ignore their argument, unlike the library, where they set the circle
     * colour, value labels and area fill.
     */
    fun setCircleColor(color: Int) {}
    fun setDrawValues(enabled: Boolean) {}
    fun setDrawFilled(enabled: Boolean) {}
}

class LineData(vararg sets: LineDataSet) {
    val dataSets: List<LineDataSet> = sets.toList()
}
