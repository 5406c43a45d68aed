/*
 * Checks the Progress charts and the Settings screen against a fixed data set that seed writes
 * straight into the repositories before each test. The Progress test reads the plotted points out
 * of the chart views themselves. The Settings test covers the summary rows, the measurement
 * history and its edit, the CSV export through a media provider registered by the test, the
 * external links and finally clearing all data. Timestamps are relative to now, captured once per
 * test instance, so seeded dates and expected date labels agree.
 */
package com.fendatix.app

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import com.fendatix.app.data.entity.BodyMeasurement
import com.fendatix.app.data.entity.NutritionGoal
import com.fendatix.app.data.entity.NutritionLog
import com.fendatix.app.data.entity.StrengthLog
import com.fendatix.app.util.DateUtil
import com.github.mikephil.charting.charts.LineChart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProgressSettingsTest {
    @get:Rule(order = 0) val fresh = FreshDatabaseRule()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private val now = System.currentTimeMillis()
    private val day = TimeUnit.DAYS.toMillis(1)

    @Before
    fun seed() {
        rule.startOnHome()
        runBlocking {
            val repo = rule.app.repository
            // The note holds a comma, quotes and a newline so that the export's quoting gets
            // exercised.
            repo.insertMeasurement(BodyMeasurement(date = now - 10 * day, weight = 180f, chest = 40f, notes = "after lunch, \"full\"\nday"))
            repo.insertMeasurement(BodyMeasurement(date = now - day, weight = 179f))
            repo.insertMeasurement(BodyMeasurement(date = now, weight = 178f))
            repo.insertStrengthLog(StrengthLog(date = now - 12 * day, exerciseName = "Bench Press", category = "Chest", weightLbs = 135f, reps = 8, sets = 3, cleanForm = true))
            repo.insertStrengthLog(StrengthLog(date = now - 3 * day, exerciseName = "Bench Press", category = "Chest", weightLbs = 140f, reps = 8, sets = 3, cleanForm = true, notes = "easy, add 5"))
            val nutrition = rule.app.nutritionRepository
            // Two meals fall on the same day, so the calorie chart should show them as one point
            // of 800.
            nutrition.insertLog(NutritionLog(date = now - day, calories = 500))
            nutrition.insertLog(NutritionLog(date = now - day, calories = 300))
            nutrition.insertLog(NutritionLog(date = now, calories = 700))
            nutrition.saveGoal(NutritionGoal(calories = 2000))
        }
    }

    /** Each chart on screen as its points, in plotting order: the x axis' label and the value. */
    private fun chartPoints(): List<List<Pair<String, Float>>> {
        // Lets pending recomposition and chart updates finish before the views are read.
        rule.waitForIdle()
        fun walk(v: View): List<LineChart> = when (v) {
            is LineChart -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        // single() fails if a chart holds more than one data set. The x values go through the axis
        // formatter so that points can be compared with date labels.
        return walk(rule.activity.window.decorView).map { chart ->
            chart.data!!.dataSets.single().entries.map { chart.xAxis.valueFormatter!!.getFormattedValue(it.x) to it.y }
        }
    }

    private fun chartValues() = chartPoints().map { points -> points.map { it.second } }

    private fun label(daysAgo: Int) = DateUtil.formatShort(now - daysAgo * day)

    /**
     * Opens a dropdown by its current text and chooses an option.
     */
    private fun pick(field: String, option: String) {
        rule.onNodeWithText(field).performScrollTo().performClick()
        rule.onNodeWithText(option).performClick()
    }

    @Test
    fun progressChartsEachSeriesInDateOrderWithinTheTimeframe() {
        rule.onNodeWithText("Progress").performClick()
        // Weights plot in date order, oldest first.
        rule.waitUntil(10_000) { listOf(180f, 179f, 178f) in chartValues() }
        assertTrue(listOf(800f, 700f) in chartValues()) // calories: one point per day, the day's sum

        pick("Select exercise", "Bench Press")
        rule.waitUntil(10_000) { listOf(135f, 140f) in chartValues() }

        pick("Weight (lbs)", "Chest (in)")
        // Only one measurement has a chest value, which is too few for a line.
        rule.onNodeWithText("Need at least 2 entries", substring = true).assertExists()

        pick("Chest (in)", "Weight (lbs)")
        // One week keeps today's and yesterday's measurements but drops the 10-day-old one. It
        // also leaves only the 3-day-old bench entry, so the two-point bench series disappears.
        pick("Timeframe: 3 Months", "1 Week")
        rule.waitUntil(10_000) { listOf(179f, 178f) in chartValues() }
        assertTrue(chartValues().none { it.size == 3 || it == listOf(135f, 140f) })
        assertTrue(listOf(label(1) to 179f, label(0) to 178f) in chartPoints())
    }

    /** Stands in for the MediaStore provider, which Robolectric lacks: each insert gets a file. */
    class FakeMediaStore : ContentProvider() {
        val files = mutableListOf<File>()
        override fun onCreate() = true
        /**
         * The file's index in files becomes the returned uri's last segment, which openFile parses
         * back.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            files += File.createTempFile("export", ".csv")
            return Uri.withAppendedPath(uri, "${files.size - 1}")
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[uri.lastPathSegment!!.toInt()], ParcelFileDescriptor.parseMode(mode))
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    private fun clickAndExpectView(text: String, url: String) {
        rule.onNodeWithText(text).performScrollTo().performClick()
        // Robolectric records started activities instead of launching them; this takes the next
        // one not yet consumed.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
    }

    @Test
    fun settingsSummarisesShowsHistoryExportsAndClears() {
        rule.onNodeWithText("Settings").performClick()
        rule.waitForText("3")
        // Equal tops mean a label and its value sit on the same row.
        assertEquals(top("Measurement entries"), top("3"))
        assertEquals(top("Strength log entries"), top("2"))
        // First and latest entry are the oldest and newest measurement dates.
        assertEquals(top("First entry"), top(DateUtil.format(now - 10 * day)))
        assertEquals(top("Latest entry"), top(DateUtil.format(now)))

        rule.onNodeWithText("Show").performClick()
        val history = rule.onAllNodesWithText("Weight:", substring = true).fetchSemanticsNodes()
            .map { it.config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString() }
        // History lists newest first, with weights printed to one decimal and chest only where it
        // was recorded.
        assertEquals(listOf("Weight: 178.0 lbs", "Weight: 179.0 lbs", "Weight: 180.0 lbs  ·  Chest: 40.0\""), history)
        // Index 0 is the newest entry, at 178 lbs.
        rule.onAllNodesWithContentDescription("Edit entry")[0].performClick()
        rule.onNodeWithText("Weight (lbs)").performTextReplacement("177.5")
        rule.onNodeWithText("Save").performScrollTo().performClick()
        rule.waitForText("Weight: 177.5 lbs")

        // Registered under the media authority before the export, so its insert and openFile calls
        // land here.
        val media = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        rule.onNodeWithText("Export CSV to Downloads").performScrollTo().performClick()
        val csv = media.files.single().readText()
        assertTrue(csv.contains(",177.5,") && csv.contains(",180.0,"))
        assertTrue(csv.contains(",Bench Press,Chest,140.0,8,3,true,"))
        // Quoted fields double their inner quotes and keep the newline inside the quotes. The
        // notes are the last column, so each is followed by the row's line break.
        assertTrue(csv.contains(",\"after lunch, \"\"full\"\"\nday\"\n") && csv.contains(",\"easy, add 5\"\n"))
        // Each section: its title, its header, then rows with as many cells as the header.
        val quoted = Regex("\"([^\"]|\"\")*\"")
        // Quoted cells become q so that their commas and newlines don't split anything. Sections
        // are split on blank lines, the title line is dropped, and each row's cell count is
        // compared with the header's. The counts 3 and 2 are the measurement and strength rows.
        assertEquals(listOf(3, 2), csv.replace(quoted, "q").trim().split("\n\n").map { section ->
            val (header, rows) = section.lines().drop(1).let { it.first() to it.drop(1) }
            rows.onEach { assertEquals(header.split(",").size, it.split(",").size) }.size
        })
        // A toast reports where the file went.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exported to Downloads/"))

        rule.onNodeWithText("Name").performScrollTo()
        assertEquals(top("Name"), top("Sam"))
        clickAndExpectView("☕  Support on Ko-fi", "https://coff.ee/examplestudio")
        clickAndExpectView("ExampleStudio.example", "https://examplestudio.example")
        rule.onNodeWithText("The Hunt v1.0").assertExists()

        rule.onNodeWithText("Clear All Data").performScrollTo().performClick()
        // Cancel in the confirmation leaves all three measurements in place.
        rule.onNodeWithText("Cancel").performClick()
        rule.waitForIdle()
        assertEquals(3, runBlocking { rule.app.repository.allMeasurements.first().size })
        rule.onNodeWithText("Clear All Data").performClick()
        // Day template ids from before clearing, used to tell the reseeded days apart from the old
        // ones.
        val daysBefore = runBlocking { rule.app.repository.allTemplates.first().map { it.id } }
        rule.onNodeWithText("Clear Everything").performClick()
        runBlocking {
            // Both clears run in the background; the reseeded days (new ids) and the deleted goal
            // are their last steps.
            rule.waitUntil(10_000) {
                runBlocking {
                    val days = rule.app.repository.allTemplates.first()
                    days.size == 7 && days.none { it.id in daysBefore } && rule.app.nutritionRepository.goal.first() == null
                }
            }
            // Once those last steps are done, every table read here is empty.
            assertTrue(rule.app.repository.allMeasurements.first().isEmpty())
            assertTrue(rule.app.repository.allStrengthLogs.first().isEmpty())
            assertTrue(rule.app.nutritionRepository.allLogs.first().isEmpty())
            assertNull(rule.app.nutritionRepository.goal.first())
        }
        rule.onNodeWithText("Train").performClick()
        rule.waitForText("Monday")
        // All seven reseeded days are listed, down to Sunday.
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Sunday"))
    }
}
