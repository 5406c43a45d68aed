/*
 * Builds the settings screen as one scrolling column of cards, fed by two view models.
 * FitnessViewModel supplies the measurements, strength logs and user profile as lifecycle-aware
 * state. NutritionViewModel is only used when all data is cleared. Local remembered state controls
 * three things: whether the history list is expanded, whether the clear-all confirmation dialog is
 * open, and which measurement, if any, is being edited. The dialog and the edit sheet are composed
 * outside the column, and each closes itself by resetting its state after calling the view model.
 * CSV export, profile editing and outside links are handed to ExportCsvAction, the onEditProfile
 * callback and system view intents.
 */
package com.fendatix.app.ui.screens

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendatix.app.R
import com.fendatix.app.data.entity.BodyMeasurement
import com.fendatix.app.ui.theme.HuntButtonShape
import com.fendatix.app.ui.theme.HuntGold
import com.fendatix.app.ui.viewmodel.FitnessViewModel
import com.fendatix.app.ui.viewmodel.NutritionViewModel
import com.fendatix.app.util.DateUtil

/**
 * Holds no data of its own beyond UI toggles. Every list and the profile are read from vm on each
 * recomposition, so edits and clears show up here once the view model's flows emit again.
 * onEditProfile defaults to an empty lambda, so the Edit Profile button does nothing unless the
 * caller supplies a handler.
 */
@Composable
fun SettingsScreen(
    vm: FitnessViewModel,
    nutritionVm: NutritionViewModel,
    padding: PaddingValues,
    onEditProfile: () -> Unit = {}
) {
    // The same context is used by the CSV export action and by the support-link intent.
    val context = LocalContext.current
    // The DAO gives measurements oldest first; this screen reads them newest first.
    val measurements = vm.allMeasurements.collectAsStateWithLifecycle().value.asReversed()
    // Strength logs are only counted here and passed to the export action; they are never listed
    // on this screen.
    val logs         by vm.allStrengthLogs.collectAsStateWithLifecycle()
    // These flags use remember rather than rememberSaveable, so the history toggle and the open
    // dialog reset when the activity is recreated or the screen leaves composition.
    var showHistory      by remember { mutableStateOf(false) }
    var showClearConfirm by remember { mutableStateOf(false) }
    // A non-null value opens EditMeasurementSheet for that entry. Saving sends the updated copy to
    // vm.updateMeasurement and sets this back to null, which removes the sheet. Dismissing only
    // sets it to null.
    var editingMeasurement by remember { mutableStateOf<BodyMeasurement?>(null) }
    val userProfile by vm.userProfile.collectAsStateWithLifecycle()
    // The caller's padding is applied before verticalScroll, so those insets stay fixed around the
    // scrolling area. The 16.dp padding comes after it, so that spacing scrolls with the content.
    Column(
        modifier = Modifier.fillMaxSize().padding(padding)
            .verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text("Settings", fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge)

        // Data summary
        ElevatedCard(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Data Summary", fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium)
                HorizontalDivider()
                StatRow("Measurement entries", "${measurements.size}")
                StatRow("Strength log entries", "${logs.size}")
                // first() and last() throw NoSuchElementException on an empty list, so the date
                // rows are only built when at least one measurement exists.
                if (measurements.isNotEmpty()) {
                    // Because the list is newest first, last() is the oldest entry. For DAO order
                    // [A, B, C], the screen list is [C, B, A], so "First entry" shows A and
                    // "Latest entry" shows C.
                    StatRow("First entry", DateUtil.format(measurements.last().date))
                    StatRow("Latest entry", DateUtil.format(measurements.first().date))
                }
            }
        }

        // Measurement history
        ElevatedCard(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically) {
                    Text("Measurement History", fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium)
                    // Flips the expanded state. The label and its colour switch together, with the
                    // primary colour marking the "Show" action.
                    TextButton(onClick = { showHistory = !showHistory }) {
                        Text(
                            if (showHistory) "Hide" else "Show",
                            color = if (showHistory) MaterialTheme.colorScheme.onSurfaceVariant
                                    else MaterialTheme.colorScheme.primary
                        )
                    }
                }
                if (showHistory) {
                    HorizontalDivider()
                    if (measurements.isEmpty()) {
                        Text("No entries yet.", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    } else {
                        // Renders only the newest 20 entries from the reversed list. Older entries
                        // are summarised by the count line further down.
                        measurements.take(20).forEach { m ->
                            Column(Modifier.padding(vertical = 4.dp)) {
                                Row(Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically) {
                                    Text(DateUtil.format(m.date),
                                        fontWeight = FontWeight.Medium,
                                        style = MaterialTheme.typography.bodyMedium)
                                    // Each row's lambda captures that row's own measurement, so
                                    // tapping the icon opens the editor for exactly that entry.
                                    IconButton(
                                        onClick = { editingMeasurement = m },
                                        modifier = Modifier.size(32.dp)
                                    ) {
                                        Icon(
                                            Icons.Default.Edit,
                                            contentDescription = "Edit entry",
                                            tint = MaterialTheme.colorScheme.primary,
                                            modifier = Modifier.size(16.dp)
                                        )
                                    }
                                }
                                // Collects only the fields that are non-null, in a fixed order.
                                // Weight is labelled in pounds and every other field is marked
                                // with an inch sign. If every field is null, the joined string is
                                // empty and the row shows a blank line under the date.
                                val parts = buildList {
                                    m.weight?.let        { add("Weight: $it lbs") }
                                    m.heightInches?.let  { add("Height: $it\"") }
                                    m.chest?.let         { add("Chest: $it\"") }
                                    m.waist?.let         { add("Waist: $it\"") }
                                    m.stomach?.let       { add("Stomach: $it\"") }
                                    m.hips?.let          { add("Hips: $it\"") }
                                    m.leftArm?.let       { add("L.Arm: $it\"") }
                                    m.rightArm?.let      { add("R.Arm: $it\"") }
                                    m.leftThigh?.let     { add("L.Thigh: $it\"") }
                                    m.rightThigh?.let    { add("R.Thigh: $it\"") }
                                }
                                // With weight 180.5 and waist 34.0 set and all other fields null,
                                // this prints "Weight: 180.5 lbs  ·  Waist: 34.0"", with the
                                // separator appearing only between present values.
                                Text(parts.joinToString("  ·  "),
                                    style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant)
                                // Compares against the full list size, not the 20 shown. With more
                                // than 20 entries, the 20th row still gets a divider above the
                                // "more entries" line. indexOf uses equals, so two identical
                                // entries both resolve to the first one's position.
                                if (measurements.indexOf(m) < measurements.size - 1)
                                    HorizontalDivider(modifier = Modifier.padding(top = 4.dp))
                            }
                        }
                        // With 27 measurements, 20 rows are drawn and this line reads "… and 7
                        // more entries.". With 20 or fewer, it is omitted.
                        if (measurements.size > 20) {
                            Text("… and ${measurements.size - 20} more entries.",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }

        // CSV Export
        ElevatedCard(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Export Data", fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium)
                HorizontalDivider()
                Text("Exports all measurements and strength logs as a CSV file to your Downloads folder.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall)
                // rememberUpdatedState keeps each holder set to the list from the latest
                // recomposition. The export action therefore receives State holders that carry the
                // current measurements and logs, not just the lists seen when the button was first
                // composed.
                Button(
                    onClick = ExportCsvAction(context, rememberUpdatedState(measurements), rememberUpdatedState(logs)),
                    modifier = Modifier.fillMaxWidth(),
                    shape = HuntButtonShape
                ) { Text("Export CSV to Downloads") }
            }
        }

        // Clear data
        ElevatedCard(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Data", fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium)
                HorizontalDivider()
                Text("Clears all measurements, strength logs, nutrition logs, nutrition goals, and workout routine exercises. Mon–Sun day structure is restored automatically.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall)
                // Only opens the confirmation dialog. No data is removed until the dialog's
                // confirm button is pressed.
                Button(
                    onClick = { showClearConfirm = true },
                    modifier = Modifier.fillMaxWidth(),
                    shape = HuntButtonShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.error,
                        contentColor   = MaterialTheme.colorScheme.onError
                    )
                ) { Text("Clear All Data") }
            }
        }
        // ── My Profile ────────────────────────────────────────────────────────
        ElevatedCard(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("My Profile", fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium)
                HorizontalDivider()
                // Copied to a local val because a delegated property cannot be smart-cast, and the
                // null check must narrow the type for the reads below.
                val profile = userProfile
                // Each row appears only for a non-blank field. A profile whose fields are all
                // blank shows just the heading and the Edit Profile button, not the "No profile"
                // message.
                if (profile != null) {
                    if (profile.name.isNotBlank())
                        StatRow("Name",       profile.name)
                    if (profile.goal.isNotBlank())
                        StatRow("Goal",       profile.goal)
                    if (profile.fitnessLevel.isNotBlank())
                        StatRow("Fitness Level",   profile.fitnessLevel)
                    if (profile.activityLevel.isNotBlank())
                        StatRow("Activity Level",  profile.activityLevel)
                    if (profile.focusAreas.isNotBlank())
                        // The stored value is comma-separated. "Chest,Arms" is displayed as
                        // "Chest, Arms".
                        StatRow("Focus Areas",     profile.focusAreas.replace(",", ", "))
                } else {
                    Text("No profile set up yet.", color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall)
                }
                // Shown whether or not a profile exists, so the same callback serves both creating
                // and editing a profile.
                OutlinedButton(
                    onClick = onEditProfile,
                    modifier = Modifier.fillMaxWidth(),
                    shape = HuntButtonShape
                ) { Text("Edit Profile") }
            }
        }

        // ── Support ───────────────────────────────────────────────────────────
        ElevatedCard(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Feed the Coyote", fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium)
                HorizontalDivider()
                Text(
                    "The Hunt is free and ad-free. If it's been useful, buy us a coffee — it keeps the lights on.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                // Opens the link with a plain ACTION_VIEW intent from this composable's context.
                // Android throws ActivityNotFoundException if no installed app can handle it.
                Button(
                    onClick  = {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, "https://coff.ee/examplestudio".toUri())
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape    = HuntButtonShape,
                    colors   = ButtonDefaults.buttonColors(
                        containerColor = HuntGold,
                        contentColor   = Color(0xFF1A1A1A)
                    )
                ) { Text("☕  Support on Ko-fi") }
            }
        }

        // ── Footer ────────────────────────────────────────────────────────────
        CoyoteLabsFooterCard()
    }

    // Clear data dialog
    if (showClearConfirm) {
        // Confirming calls clearAllData on the fitness view model and then clearAll on the
        // nutrition view model, and only then closes the dialog. Tapping outside or pressing
        // Cancel just closes it. The summary and history cards refresh from the flows after the
        // view models clear their data.
        AlertDialog(
            onDismissRequest = { showClearConfirm = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        vm.clearAllData()
                        nutritionVm.clearAll()
                        showClearConfirm = false
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error)
                ) { Text("Clear Everything") }
            },
            dismissButton = { TextButton(onClick = { showClearConfirm = false }) { Text("Cancel") } },
            title = { Text("Clear All Data?") },
            text  = { Text("This will permanently delete all measurements, strength logs, nutrition logs, nutrition goals, and workout exercise lists. The Mon–Sun day structure will be restored. This cannot be undone.") }
        )
    }

    // Edit individual measurement
    editingMeasurement?.let { measurement ->
        EditMeasurementSheet(
            measurement = measurement,
            onDismiss   = { editingMeasurement = null },
            onSave      = { updated ->
                vm.updateMeasurement(updated)
                editingMeasurement = null
            }
        )
    }
}

/**
 * Draws a self-contained footer card. It reads the app version once, then stacks a logo, a name
 * line, a two-colour tagline, a divider, the version and privacy lines, and a tappable website
 * line.
 */
@Composable
private fun CoyoteLabsFooterCard() {
    val context = LocalContext.current
    // remember with no keys reads the package info only once while the footer stays in
    // composition. If getPackageInfo throws, for example NameNotFoundException, the version falls
    // back to a dash. A null versionName would be shown as the text null.
    val versionName = remember {
        try { context.packageManager.getPackageInfo(context.packageName, 0).versionName }
        catch (e: Exception) { "—" }
    }

    // These colours are fixed rather than taken from MaterialTheme, so the footer looks the same
    // in light and dark themes.
    val frameColor  = Color(0xFF111118)
    val logoColor   = Color(0xFFE8A030)
    val cream       = Color(0xFFDDD8C8)
    val muted       = Color(0xFF9E9A8E)

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape    = RoundedCornerShape(16.dp),
        color    = frameColor
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Logo
            Image(
                painter = painterResource(id = R.drawable.coyotl_trans),
                contentDescription = "Example Studio",
                modifier = Modifier.size(72.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(Modifier.height(16.dp))

            // Brand name
            Text(
                text = "EXAMPLE STUDIO",
                color = logoColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 4.sp,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(6.dp))

            // Tagline
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The tagline is split into three Text elements so the middle phrase can take the
                // accent colour. The trailing space inside the first string is what separates it
                // from the second.
                Text(
                    text = "Where Knowledge ",
                    color = cream,
                    fontSize = 13.sp,
                    fontStyle = FontStyle.Italic
                )
                Text(
                    text = "Becomes Wisdom",
                    color = logoColor,
                    fontSize = 13.sp,
                    fontStyle = FontStyle.Italic
                )
                Text(
                    text = ".",
                    color = cream,
                    fontSize = 13.sp,
                    fontStyle = FontStyle.Italic
                )
            }

            Spacer(Modifier.height(16.dp))
            // Draws the divider in the accent colour at 25% opacity, so it reads as a faint rule
            // against the dark frame.
            HorizontalDivider(thickness = 1.dp, color = logoColor.copy(alpha = 0.25f))
            Spacer(Modifier.height(16.dp))

            // App info
            Text(
                text = "The Hunt v$versionName",
                color = Color(0xFFF0ECE0),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = "Local-only  ·  No cloud  ·  No ads",
                color = muted,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(14.dp))

            // Website — tappable
            Text(
                text = "ExampleStudio.example",
                color = logoColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                modifier = Modifier.clickable {
                    // The whole website line is clickable. Like the support button, it sends an
                    // ACTION_VIEW intent from the composition's context.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, "https://examplestudio.example".toUri())
                    )
                }
            )
        }
    }
}
