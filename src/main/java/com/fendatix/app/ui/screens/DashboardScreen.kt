/*
 * Renders Home from the state flows of the two view models. Each flow is collected with the
 * lifecycle, so collection pauses while the screen is below started, and every new emission
 * recomposes the cards. plain, roundToText and amount turn numbers into text, and amount pairs an
 * actual value with the goal's target only when one is set. The nutrition card combines today's
 * totals with the goal and the compliance score. The measurement card shows only the non-null
 * fields of the latest measurement, and the training card counts both recent lists and names the
 * newest strength logs.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendatix.app.ui.theme.HuntCardShape
import com.fendatix.app.ui.theme.HuntError
import com.fendatix.app.ui.theme.HuntGold
import com.fendatix.app.ui.theme.HuntSuccess
import com.fendatix.app.ui.viewmodel.FitnessViewModel
import com.fendatix.app.ui.viewmodel.NutritionViewModel
import com.fendatix.app.util.DateUtil

/** How many of the most recent strength logs Home lists. */
private const val RECENT_LOGS_SHOWN = 5

/** 178f as "178", 178.5f as "178.5": exact, with a dot, so a prefilled field parses back. */
internal fun Float.plain(): String = if (this % 1f == 0f) toInt().toString() else toString()

/** Whole grams, e.g. 85.08f as "85". */
private fun Float.roundToText(): String = Math.round(this).toString()

/** "1500 / 3000 kcal" when a target is set, else "1500 kcal". */
internal fun amount(actual: String, target: String?, unit: String): String =
    if (target != null) "$actual / $target $unit" else "$actual $unit"

/**
 * The Home tab: a greeting, today's nutrition against the goal with the compliance badge, the
 * latest measurement, and training over the last 90 days.
 */
@Composable
fun DashboardScreen(vm: FitnessViewModel, nutritionVm: NutritionViewModel, padding: PaddingValues) {
    val profile by vm.userProfile.collectAsStateWithLifecycle()
    val latest by vm.latestMeasurement.collectAsStateWithLifecycle()
    val recentMeasurements by vm.recentMeasurements.collectAsStateWithLifecycle()
    val recentLogs by vm.recentStrengthLogs.collectAsStateWithLifecycle()
    val totals by nutritionVm.todayTotals.collectAsStateWithLifecycle()
    val goal by nutritionVm.goal.collectAsStateWithLifecycle()
    // Kept as State: the badge text reads it itself.
    val compliance = nutritionVm.complianceScore.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier.fillMaxSize().padding(padding)
            .verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // A missing profile and a blank name both fall back to the plain greeting.
        val name = profile?.name.orEmpty()
        Text(
            if (name.isNotBlank()) "Welcome back, $name" else "Welcome back",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )

        // Today's nutrition
        ElevatedCard(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("Today's Nutrition", fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium)
                    // Score bands: 80 and above is success, 50 to 79 is gold, and anything below
                    // 50 is error. For example, a score of 65 gives gold.
                    val badgeColor = when {
                        compliance.value >= 80 -> HuntSuccess
                        compliance.value >= 50 -> HuntGold
                        else -> HuntError
                    }
                    // The badge colour at 15% alpha tints the background, so the text and its
                    // background always share the same band.
                    Surface(shape = HuntCardShape, color = badgeColor.copy(alpha = 0.15f)) {
                        DashboardBadgeText(badgeColor, compliance)
                    }
                }
                HorizontalDivider()
                // goal is a delegated property. Copying it to a local reads it once, so every row
                // and the null check below see the same value.
                val g = goal
                // Calories are whole numbers and are printed as they are. With a 2000 kcal target
                // and 1500 eaten, this reads "1500 / 2000 kcal".
                StatRow("Calories", amount("${totals.calories}", g?.calories?.toString(), "kcal"))
                // Both sides are rounded half up to whole grams. For example, 85.5 g eaten against
                // a 150 g target reads "86 / 150 g".
                StatRow("Protein", amount(totals.proteinG.roundToText(), g?.proteinG?.roundToText(), "g"))
                StatRow("Carbs", amount(totals.carbsG.roundToText(), g?.carbsG?.roundToText(), "g"))
                StatRow("Fat", amount(totals.fatG.roundToText(), g?.fatG?.roundToText(), "g"))
                // Water keeps one decimal, so 2f prints as "2.0 L". This format follows the
                // default locale, unlike plain.
                StatRow("Water", amount("%.1f".format(totals.waterL), g?.waterL?.let { "%.1f".format(it) }, "L"))
                // Only the five totals shown above are checked, and the hint appears only when all
                // five are zero.
                if (totals.calories == 0 && totals.proteinG == 0f && totals.carbsG == 0f &&
                    totals.fatG == 0f && totals.waterL == 0f) {
                    Text("Nothing logged today yet.", color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall)
                }
                // With no goal, amount gets null targets, so the rows above print only the actual
                // amounts.
                if (g == null) {
                    Text("No nutrition goal set yet.", color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall)
                }
            }
        }

        // Latest measurement: only the fields it has
        ElevatedCard(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Latest Measurement", fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium)
                HorizontalDivider()
                // Same one-read local copy as goal, so the null branch and the field rows use the
                // same measurement.
                val m = latest
                if (m == null) {
                    Text("No measurements yet.", color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall)
                } else {
                    // Each field below adds a row only when it is set and is printed with plain. A
                    // waist of 34.5f appears as 34.5".
                    StatRow("Date", DateUtil.format(m.date))
                    m.weight?.let       { StatRow("Weight", "${it.plain()} lbs") }
                    m.heightInches?.let { StatRow("Height", "${it.plain()}\"") }
                    m.chest?.let        { StatRow("Chest", "${it.plain()}\"") }
                    m.waist?.let        { StatRow("Waist", "${it.plain()}\"") }
                    m.stomach?.let      { StatRow("Stomach", "${it.plain()}\"") }
                    m.hips?.let         { StatRow("Hips", "${it.plain()}\"") }
                    m.leftArm?.let      { StatRow("Left Arm", "${it.plain()}\"") }
                    m.rightArm?.let     { StatRow("Right Arm", "${it.plain()}\"") }
                    m.leftThigh?.let    { StatRow("Left Thigh", "${it.plain()}\"") }
                    m.rightThigh?.let   { StatRow("Right Thigh", "${it.plain()}\"") }
                }
            }
        }

        // Training over the last 90 days; the logs come newest first
        ElevatedCard(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Last 90 Days", fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium)
                HorizontalDivider()
                // These count everything the two recent flows hold, not just the logs listed
                // below.
                StatRow("Measurements", "${recentMeasurements.size}")
                StatRow("Strength logs", "${recentLogs.size}")
                HorizontalDivider()
                Text("Recent Training", fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium)
                if (recentLogs.isEmpty()) {
                    Text("No strength logs yet.", color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall)
                } else {
                    // The logs arrive newest first, so take keeps the five newest. A shorter list
                    // is shown in full.
                    recentLogs.take(RECENT_LOGS_SHOWN).forEach { log ->
                        val load = log.weightLbs?.let { "${it.plain()} lbs" } ?: "bodyweight"
                        // 135 lbs for 3 sets of 10 reads "135 lbs · 3 x 10". A null weight reads
                        // "bodyweight · 3 x 10".
                        StatRow(log.exerciseName, "$load · ${log.sets} x ${log.reps}")
                    }
                }
            }
        }
    }
}
