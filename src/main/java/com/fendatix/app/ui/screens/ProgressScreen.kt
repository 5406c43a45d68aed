/*
 * Draws a progress screen with three line charts (body size, strength and daily nutrition), all
 * limited to one shared timeframe picked from a dropdown. Lists collected from the two view models
 * are filtered by a cutoff timestamp and reduced to the selected metric or exercise. Each list
 * then becomes chart entries whose x value is the list index, plus an index-aligned list of short
 * date labels. BodyLineChart takes those two lists and a color, builds an MPAndroidChart LineChart
 * once and swaps its data when recomposition passes new values. Each section keeps its own
 * selection and menu-open flag in remembered state, while the timeframe index feeds all three
 * sections.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendatix.app.data.entity.BodyMeasurement
import com.fendatix.app.data.entity.NutritionLog
import com.fendatix.app.ui.viewmodel.FitnessViewModel
import com.fendatix.app.ui.viewmodel.NutritionViewModel
import com.fendatix.app.util.DateUtil
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Calendar
import java.util.concurrent.TimeUnit

// ── Field helpers ─────────────────────────────────────────────────────────────

internal data class SizeMetric(val label: String, val extract: (BodyMeasurement) -> Float?, val color: Long)
/**
 * Unlike SizeMetric, whose extractor reads one measurement and returns null when that field was
 * not recorded, this extractor reduces all of one day's logs to a single non-null total.
 */
internal data class NutritionMetric(val label: String, val extract: (List<NutritionLog>) -> Float, val color: Long)

/**
 * Pairs a menu label with a span in days. The selected index drives both the timeframe field's
 * text and the cutoff subtracted from the current time, so each label must stay paired with its
 * own span.
 */
private val TIMEFRAMES = listOf(
    "1 Week" to 7L,  "1 Month" to 30L,  "3 Months" to 90L,
    "6 Months" to 180L, "9 Months" to 270L, "1 Year" to 365L
)

/**
 * Color literals are Long because 0xFF… exceeds Int.MAX_VALUE. For example, 0xFF2196F3.toInt()
 * keeps the low 32 bits and yields the negative ARGB int that Android colors use.
 */
internal val SIZE_METRICS = listOf(
    SizeMetric("Weight (lbs)",    { it.weight },       0xFF2196F3),
    SizeMetric("Chest (in)",      { it.chest },        0xFF4CAF50),
    SizeMetric("Waist (in)",      { it.waist },        0xFFFF9800),
    SizeMetric("Stomach (in)",    { it.stomach },      0xFFE91E63),
    SizeMetric("Hips (in)",       ProgressSizeMetricHips,   0xFF00BCD4),
    SizeMetric("Left Arm (in)",   ProgressSizeMetricLeftArm, 0xFF9C27B0),
    SizeMetric("Right Arm (in)",  ProgressSizeMetricRightArm, 0xFF673AB7),
    SizeMetric("Left Thigh (in)", ProgressSizeMetricLeftThigh, 0xFFFF5722),
    SizeMetric("Right Thigh (in)",ProgressSizeMetricRightThigh, 0xFF795548)
)

// Values here are the sum across all logs for a single day
internal val NUTRITION_METRICS = listOf(
    NutritionMetric("Calories (kcal)", { l -> l.sumOf { (it.calories ?: 0).toDouble() }.toFloat() }, 0xFF2196F3),
    NutritionMetric("Protein (g)",     { l -> l.sumOf { (it.proteinG ?: 0f).toDouble() }.toFloat() },  0xFF4CAF50),
    NutritionMetric("Carbs (g)",       { l -> l.sumOf { (it.carbsG ?: 0f).toDouble() }.toFloat() },    0xFFFF9800),
    NutritionMetric("Fat (g)",         { l -> l.sumOf { (it.fatG ?: 0f).toDouble() }.toFloat() },      0xFFE91E63),
    NutritionMetric("Water (L)",       { l -> l.sumOf { (it.waterL ?: 0f).toDouble() }.toFloat() }, 0xFF00BCD4),
    NutritionMetric("Fiber (g)",       { l -> l.sumOf { (it.fiberG ?: 0f).toDouble() }.toFloat() },    0xFF8BC34A),
    NutritionMetric("Sugar (g)",       { l -> l.sumOf { (it.sugarG ?: 0f).toDouble() }.toFloat() },    0xFFFF5722),
    NutritionMetric("Sodium (mg)",     { l -> l.sumOf { (it.sodiumMg ?: 0f).toDouble() }.toFloat() },  0xFF9C27B0),
    NutritionMetric("Caffeine (mg)",   { l -> l.sumOf { (it.caffeineMg ?: 0f).toDouble() }.toFloat() }, 0xFF795548)
)

// ── Screen ────────────────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgressScreen(
    vm: FitnessViewModel,
    nutritionVm: NutritionViewModel,
    padding: PaddingValues
) {
    // Each state follows its view model flow only while the lifecycle is at least started. A new
    // emission recomposes the screen, so the filtered lists below are rebuilt from it.
    val allMeasurements by vm.allMeasurements.collectAsStateWithLifecycle()
    val allStrengthLogs by vm.allStrengthLogs.collectAsStateWithLifecycle()
    val exerciseNames   by vm.exerciseNames.collectAsStateWithLifecycle()
    val allNutritionLogs by nutritionVm.allLogs.collectAsStateWithLifecycle()
    val goal            by nutritionVm.goal.collectAsStateWithLifecycle()

    // Timeframe
    var timeframeIndex  by remember { mutableIntStateOf(2) }
    // The starting timeframe index of 2 is "3 Months", so the screen opens on a 90-day window.
    // Each expanded flag only controls whether its menu is open, and it is cleared both by picking
    // an item and by dismissing the menu.
    var tfExpanded      by remember { mutableStateOf(false) }

    // Size section state
    var selectedMetric  by remember { mutableIntStateOf(0) }
    // selectedMetric and nutritionMetric are indexes into SIZE_METRICS and NUTRITION_METRICS. They
    // start at 0 and are set only from forEachIndexed over those same lists, so they stay within
    // range.
    var metricExpanded  by remember { mutableStateOf(false) }

    // Strength section state
    var selectedExercise by remember { mutableStateOf<String?>(null) }
    // Stays null until a name is picked from the menu. It is kept when the timeframe changes, so
    // the strength card can then report that the chosen name has no logs in the new window.
    var exerciseExpanded by remember { mutableStateOf(false) }

    // Nutrition section state
    var nutritionMetric  by remember { mutableIntStateOf(0) }
    var nutritionExpanded by remember { mutableStateOf(false) }

    // Start of the selected timeframe
    val cutoff = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(TIMEFRAMES[timeframeIndex].second)

    // Daily nutrition aggregates — re-derived when selected metric or logs change
    val dailyData = remember(allNutritionLogs, nutritionMetric, cutoff) {
        // cutoff is read from the clock during composition; for the default 90 days it is now
        // minus 7,776,000,000 ms. Logs exactly at the cutoff are kept by the >= test. The block
        // groups the remaining logs by local midnight, applies the chosen extractor to each day's
        // group and sorts the pairs by day.
        val metric = NUTRITION_METRICS[nutritionMetric]
        allNutritionLogs
            .filter { it.date >= cutoff }
            .groupBy { log ->
                Calendar.getInstance().apply {
                    // A new Calendar in the device's default time zone is made per log and cleared
                    // to midnight. Two logs at 08:00 and 21:30 on the same local day therefore
                    // share one key, and their values are summed into one point.
                    timeInMillis = log.date
                    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                }.timeInMillis
            }
            .map { (day, logs) -> day to metric.extract(logs) }
            .sortedBy { it.first }
    }

    // Size-filtered measurements
    val sizeFiltered = allMeasurements.filter { it.date >= cutoff }

    // Strength-filtered logs
    val strengthFiltered = allStrengthLogs.filter { it.date >= cutoff }.sortedBy { it.date }

    // Scrolls vertically because the three cards and their charts can be taller than the screen.
    // The first padding applies the caller's insets and the second adds the 16 dp margin inside
    // the scroll area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text("Progress", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)

        // ── Timeframe picker ──────────────────────────────────────────────────
        ExposedDropdownMenuBox(
            expanded = tfExpanded,
            onExpandedChange = { tfExpanded = it }
        ) {
            // Read-only, with onValueChange ignoring input, so the field only displays the current
            // choice. menuAnchor ties the menu's position and open toggling to this field.
            OutlinedTextField(
                value = "Timeframe: ${TIMEFRAMES[timeframeIndex].first}",
                onValueChange = {},
                readOnly = true,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = tfExpanded) },
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor()
            )
            ExposedDropdownMenu(expanded = tfExpanded, onDismissRequest = { tfExpanded = false }) {
                // The index stored here is what timeframeIndex holds. Picking an item changes
                // cutoff, and so changes every section's filter on the next recomposition.
                TIMEFRAMES.forEachIndexed { i, (label, _) ->
                    DropdownMenuItem(
                        text = { Text(label) },
                        onClick = { timeframeIndex = i; tfExpanded = false }
                    )
                }
            }
        }

        // ── Size section ──────────────────────────────────────────────────────
        ElevatedCard(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text("Size", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                HorizontalDivider()
                ExposedDropdownMenuBox(
                    expanded = metricExpanded,
                    onExpandedChange = { metricExpanded = it }
                ) {
                    OutlinedTextField(
                        value = SIZE_METRICS[selectedMetric].label,
                        onValueChange = {},
                        readOnly = true,
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = metricExpanded) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .menuAnchor()
                    )
                    ExposedDropdownMenu(expanded = metricExpanded, onDismissRequest = { metricExpanded = false }) {
                        SIZE_METRICS.forEachIndexed { i, m ->
                            DropdownMenuItem(
                                text = { Text(m.label) },
                                onClick = { selectedMetric = i; metricExpanded = false }
                            )
                        }
                    }
                }

                val metric = SIZE_METRICS[selectedMetric]
                // Drops measurements where the chosen field is null, so an entry that recorded
                // only weight does not appear in the waist chart. This filter is what lets the !!
                // in the entries below succeed for every kept item.
                val sizeData = sizeFiltered.filter { metric.extract(it) != null }

                // A line needs two points. One point gets its own message, and zero points get the
                // metric-named message, so every count is handled.
                if (sizeData.size >= 2) {
                    // x is the position in sizeData, not the date, so points are evenly spaced
                    // even when measurements are weeks apart. The labels are built from the same
                    // list in the same order, so label i belongs to entry i.
                    val entries = sizeData.mapIndexed { i, m -> Entry(i.toFloat(), metric.extract(m)!!) }
                    val labels = sizeData.map { DateUtil.formatShort(it.date) }
                    BodyLineChart(entries, labels, metric.color.toInt())
                } else if (sizeData.size == 1) {
                    Text("Need at least 2 entries in this timeframe to show a chart.",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                } else {
                    Text("No ${metric.label} data in the selected timeframe.",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }

        // ── Strength section ──────────────────────────────────────────────────
        ElevatedCard(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text("Strength", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                HorizontalDivider()
                // The exercise menu appears only when at least one name exists; otherwise the
                // whole section is this single message.
                if (exerciseNames.isEmpty()) {
                    Text("No exercises logged yet.", style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                } else {
                    ExposedDropdownMenuBox(
                        expanded = exerciseExpanded,
                        onExpandedChange = { exerciseExpanded = it }
                    ) {
                        OutlinedTextField(
                            value = selectedExercise ?: "Select exercise",
                            onValueChange = {},
                            readOnly = true,
                            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = exerciseExpanded) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .menuAnchor()
                        )
                        ExposedDropdownMenu(expanded = exerciseExpanded, onDismissRequest = { exerciseExpanded = false }) {
                            exerciseNames.forEach { name ->
                                DropdownMenuItem(text = { Text(name) }, onClick = {
                                    selectedExercise = name; exerciseExpanded = false
                                })
                            }
                        }
                    }

                    // Copied to a local val because a delegated var cannot be smart cast, and the
                    // filter lambda needs a non-null name.
                    val name = selectedExercise
                    val exerciseData =
                        if (name != null) strengthFiltered.filter { it.exerciseName == name } else emptyList()
                    // The null selection is tested first, so in the final branch exerciseData is
                    // empty only because the chosen name has no logs since the cutoff.
                    if (selectedExercise == null) {
                        Text("Pick an exercise to see your progress chart.",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant)
                    } else if (exerciseData.size >= 2) {
                        // Uses weightLbs when present and reps otherwise, so one line can mix
                        // pounds and rep counts. For example, a 135 lb set followed by a 12-rep
                        // set with no weight plots 135 and then 12.
                        val entries = exerciseData.mapIndexed { i, log ->
                            Entry(i.toFloat(), log.weightLbs ?: log.reps.toFloat())
                        }
                        val labels = exerciseData.map { DateUtil.formatShort(it.date) }
                        // Strength uses one fixed color for every exercise, unlike the per-metric
                        // colors of the other two sections.
                        BodyLineChart(entries, labels, 0xFFF44336.toInt())
                        // The footnote appears if even one plotted log had no weight and was
                        // therefore drawn by reps.
                        if (exerciseData.any { it.weightLbs == null }) {
                            Text("* Bodyweight exercises plotted by reps.",
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    } else if (exerciseData.size == 1) {
                        Text("Need at least 2 entries in this timeframe to show a chart.",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant)
                    } else {
                        // name is non-null here because the null selection was handled by the
                        // first branch.
                        Text("No logs for $name in the selected timeframe.",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
            }
        }

        // ── Nutrition section ─────────────────────────────────────────────────
        ElevatedCard(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text("Nutrition", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                HorizontalDivider()
                ExposedDropdownMenuBox(
                    expanded = nutritionExpanded,
                    onExpandedChange = { nutritionExpanded = it }
                ) {
                    OutlinedTextField(
                        value = NUTRITION_METRICS[nutritionMetric].label,
                        onValueChange = {},
                        readOnly = true,
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = nutritionExpanded) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .menuAnchor()
                    )
                    ExposedDropdownMenu(expanded = nutritionExpanded, onDismissRequest = { nutritionExpanded = false }) {
                        NUTRITION_METRICS.forEachIndexed { i, m ->
                            DropdownMenuItem(
                                text = { Text(m.label) },
                                onClick = { nutritionMetric = i; nutritionExpanded = false }
                            )
                        }
                    }
                }

                // dailyData is already sorted by day, so index order matches date order, as in the
                // size and strength charts.
                if (dailyData.size >= 2) {
                    // Each entry is one calendar day that has logs. Days with no logs are skipped
                    // rather than plotted as 0. A day whose logs all lack the chosen field still
                    // plots 0, because the extractors treat null as zero.
                    val entries = dailyData.mapIndexed { i, (_, v) -> Entry(i.toFloat(), v) }
                    val labels = dailyData.map { DateUtil.formatShort(it.first) }
                    BodyLineChart(entries, labels, NUTRITION_METRICS[nutritionMetric].color.toInt())
                } else if (dailyData.size == 1) {
                    // Counts days, not logs: several meals on the same day still make a single
                    // point.
                    Text("Need at least 2 days of data to show a chart.",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                } else {
                    Text("No nutrition data in this timeframe. Log meals in the Nutrition tab.",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }

        // Adds room after the last card on top of the 20 dp spacing, so the end of the scrolled
        // content is not flush with the bottom edge.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

// ── Reusable chart card ───────────────────────────────────────────────────────

@Composable
fun ChartSection(title: String, content: @Composable () -> Unit) {
    // Wraps caller content in the same elevated card, padding, title style and 12 dp spacing that
    // the progress sections build inline, but without their divider.
    ElevatedCard(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            content()
        }
    }
}

// ── Shared chart composable ───────────────────────────────────────────────────

@Composable
fun BodyLineChart(
    entries: List<Entry>,
    labels: List<String>,
    color: Int
) {
    // Returns before creating any view, so an empty list draws nothing and takes no space. The
    // callers above only reach this with two or more entries.
    if (entries.isEmpty()) return
    // The formatter below reads the latest labels, so they follow the data that update sets.
    val currentLabels by rememberUpdatedState(labels)
    // factory runs once, when the view is first created, so the axis setup and the label formatter
    // are fixed at that point. update runs after creation and again when recomposition supplies
    // new entries or a new color.
    AndroidView(
        factory = { ctx ->
            LineChart(ctx).apply {
                description.isEnabled = false
                legend.isEnabled = false
                setTouchEnabled(true)
                setPinchZoom(true)
                setDrawGridBackground(false)
                axisRight.isEnabled = false
                xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    // A granularity of 1 keeps axis labels at whole x values, which match the
                    // integer indexes the entries use. This lets the formatter's toInt land on an
                    // existing label.
                    granularity = 1f
                    setDrawGridLines(false)
                    // Maps each x index to its date label
                    valueFormatter = object : ValueFormatter() {
                        // Reads currentLabels rather than labels, because this object is built
                        // once in factory. An x value outside the list, such as a label position
                        // past the last point, shows an empty string instead of throwing.
                        override fun getFormattedValue(value: Float): String =
                            currentLabels.getOrElse(value.toInt()) { "" }
                    }
                    textColor = android.graphics.Color.GRAY
                    labelRotationAngle = -30f
                }
                axisLeft.apply {
                    this.textColor = android.graphics.Color.GRAY
                    setDrawGridLines(true)
                    gridColor = android.graphics.Color.LTGRAY
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp),
        update = { chart ->
            val dataSet = LineDataSet(entries, "").apply {
                // this.color is needed because inside apply the parameter named color takes
                // precedence over the data set's property, so a bare color = color would target
                // the read-only parameter. A fresh data set is built on every update and assigned
                // to the chart, followed by invalidate so the chart redraws with it.
                this.color = color
                setCircleColor(color)
                lineWidth = 2.5f
                circleRadius = 4f
                setDrawValues(false)
                // Cubic bezier smooths the line between points. The fill drawn under it uses a
                // fillAlpha of 40 out of 255, about 16 percent opacity, in the line's color.
                mode = LineDataSet.Mode.CUBIC_BEZIER
                setDrawFilled(true)
                fillAlpha = 40
                fillColor = color
            }
            chart.data = LineData(dataSet)
            chart.invalidate()
        }
    )
}
