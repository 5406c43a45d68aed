// Stand-in for MPAndroidChart, which no registry here serves: only the members the app calls.
// LineChart keeps its LineData and draws each data set as a plain polyline; the styling calls
// are stored and otherwise ignored.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.github.mikephil.charting.components.ComponentBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

class LineChart(context: Context) : View(context) {
    val description = ComponentBase()
    val legend = ComponentBase()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var data: LineData? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun setTouchEnabled(enabled: Boolean) {}
    fun setPinchZoom(enabled: Boolean) {}
    fun setDrawGridBackground(enabled: Boolean) {}

    override fun onDraw(canvas: Canvas) {
        val sets = data?.dataSets ?: return
        val points = sets.flatMap { it.entries }
        if (points.isEmpty()) return
        val minX = points.minOf { it.x }; val maxX = points.maxOf { it.x }
        val minY = points.minOf { it.y }; val maxY = points.maxOf { it.y }
        fun px(x: Float) = if (maxX == minX) width / 2f else (x - minX) / (maxX - minX) * width
        fun py(y: Float) = if (maxY == minY) height / 2f else height - (y - minY) / (maxY - minY) * height
        for (set in sets) {
            paint.color = set.color
            paint.strokeWidth = set.lineWidth
            set.entries.zipWithNext { a, b -> canvas.drawLine(px(a.x), py(a.y), px(b.x), py(b.y), paint) }
        }
    }
}
