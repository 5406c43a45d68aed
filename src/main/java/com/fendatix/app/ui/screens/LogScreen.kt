/*
 * Provides the Log tab and the form pieces it shares. LogScreen switches between three tab bodies
 * by a saved index. BodyLogTab lists measurements as LogEntryCard items inside a LogTabColumn. It
 * opens EditMeasurementSheet either for a fresh BodyMeasurement, saved through logMeasurement, or
 * for an existing one, saved through updateMeasurement. Form sheets are built on LogSheet, and
 * FieldsSheet turns a list of SheetField into SheetTextField rows. formatAmount and toFieldText
 * turn stored floats into text that both displays well and prefills fields.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendatix.app.data.entity.BodyMeasurement
import com.fendatix.app.ui.theme.HuntButtonShape
import com.fendatix.app.ui.theme.HuntCardShape
import com.fendatix.app.ui.viewmodel.FitnessViewModel
import com.fendatix.app.ui.viewmodel.NutritionViewModel
import com.fendatix.app.util.DateUtil
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Positions match the when in LogScreen: 0 is Body, 1 is Strength, and any other index is
 * Nutrition.
 */
private val LOG_TABS = listOf("Body", "Strength", "Nutrition")

/** The Log tab: body measurements, strength logs and today's nutrition, one tab each. */
@Composable
fun LogScreen(vm: FitnessViewModel, nutritionVm: NutritionViewModel, padding: PaddingValues) {
    // rememberSaveable keeps the chosen tab across configuration changes such as rotation.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    Column(Modifier.fillMaxSize().padding(padding)) {
        TabRow(selectedTabIndex = tab) {
            LOG_TABS.forEachIndexed { index, label ->
                Tab(
                    selected = tab == index,
                    onClick = { tab = index },
                    text = { Text(label) },
                    unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        // Every index past 1 falls to the Nutrition tab, so a new label in LOG_TABS also needs its
        // own branch here.
        when (tab) {
            0 -> BodyLogTab(vm)
            1 -> StrengthLogTab(vm)
            else -> NutritionLogTab(nutritionVm)
        }
    }
}

@Composable
private fun BodyLogTab(vm: FitnessViewModel) {
    // The DAO gives measurements oldest first; this list shows them newest first.
    val measurements = vm.allMeasurements.collectAsStateWithLifecycle().value.asReversed()
    // The new measurement is made once, when the button is pressed, so its date is that moment
    // and recomposition does not hand the sheet a fresh instance.
    var newMeasurement by remember { mutableStateOf<BodyMeasurement?>(null) }
    // Editing uses its own slot, separate from newMeasurement, so the two flows can call different
    // view model methods on save.
    val editingMeasurement = remember { mutableStateOf<BodyMeasurement?>(null) }
    LogTabColumn {
        item {
            Button(
                onClick = { newMeasurement = BodyMeasurement() },
                modifier = Modifier.fillMaxWidth(),
                shape = HuntButtonShape
            ) { Text("Log measurement") }
        }
        // The button item comes before the empty hint, so the user can always log a first
        // measurement.
        if (measurements.isEmpty()) item { EmptyLogText("No measurements yet.") }
        // Cards are keyed by id, which must be unique. ifEmpty { null } drops the summary of a
        // measurement with no fields set, and listOfNotNull drops null notes, so such a card may
        // show no lines at all.
        items(measurements, key = { it.id }) { m ->
            LogEntryCard(
                title = DateUtil.format(m.date),
                lines = listOfNotNull(measurementSummary(m).ifEmpty { null }, m.notes),
                itemName = "measurement",
                onEdit = BodyLogTabEditAction(m, editingMeasurement),
                onDelete = { vm.deleteMeasurement(m) }
            )
        }
    }
    // Clearing the slot in both onDismiss and onSave is what closes the sheet, because LogSheet
    // never closes itself.
    newMeasurement?.let { measurement ->
        EditMeasurementSheet(
            measurement = measurement,
            onDismiss = { newMeasurement = null },
            onSave = { vm.logMeasurement(it); newMeasurement = null }
        )
    }
    // Saves here go to updateMeasurement instead of logMeasurement. The sheet closes the same way,
    // by clearing the slot.
    editingMeasurement.value?.let { measurement ->
        EditMeasurementSheet(
            measurement = measurement,
            onDismiss = { editingMeasurement.value = null },
            onSave = { vm.updateMeasurement(it); editingMeasurement.value = null }
        )
    }
}

/** The set fields of a measurement in one line, e.g. "Weight: 180 lbs  ·  Waist: 34"". */
private fun measurementSummary(m: BodyMeasurement): String = buildList {
    // Arms and thighs use shortened labels. The parts are joined by a middle dot with two spaces
    // on each side.
    m.weight?.let       { add("Weight: ${it.formatAmount()} lbs") }
    m.heightInches?.let { add("Height: ${it.formatAmount()}\"") }
    m.chest?.let        { add("Chest: ${it.formatAmount()}\"") }
    m.waist?.let        { add("Waist: ${it.formatAmount()}\"") }
    m.stomach?.let      { add("Stomach: ${it.formatAmount()}\"") }
    m.hips?.let         { add("Hips: ${it.formatAmount()}\"") }
    m.leftArm?.let      { add("L.Arm: ${it.formatAmount()}\"") }
    m.rightArm?.let     { add("R.Arm: ${it.formatAmount()}\"") }
    m.leftThigh?.let    { add("L.Thigh: ${it.formatAmount()}\"") }
    m.rightThigh?.let   { add("R.Thigh: ${it.formatAmount()}\"") }
}.joinToString("  ·  ")

// ── Shared by the three tabs ─────────────────────────────────────────────────

/**
 * Up to two decimals without trailing zeros and without grouping ("180", "72.5", "0.25"), always
 * with a dot, so the text parses back with toFloatOrNull when it prefills a field.
 */
internal fun Float.formatAmount(): String =
    DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(this)

/** Prefill text of an optional number: blank when unset. */
internal fun Float?.toFieldText(): String = this?.formatAmount() ?: ""

/** The scrolling body of a tab. */
@Composable
internal fun LogTabColumn(content: LazyListScope.() -> Unit) {
    // contentPadding puts the 16dp inside the scrolling area, so the first and last items are
    // inset while the list still scrolls to the edges.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = content
    )
}

@Composable
internal fun EmptyLogText(text: String) {
    // Uses onSurfaceVariant, like the other muted hints.
    Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
}

/**
 * One logged entry: a title, detail lines, and edit and delete buttons described as
 * "Edit <itemName>" and "Delete <itemName>".
 */
@Composable
internal fun LogEntryCard(
    title: String,
    lines: List<String>,
    itemName: String,
    onEdit: () -> Unit,
    onDelete: () -> Unit
) {
    ElevatedCard(Modifier.fillMaxWidth(), shape = HuntCardShape) {
        Row(
            Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text column whatever space the two buttons leave, so long lines
            // wrap instead of pushing the buttons off the card.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyLarge)
                lines.forEach {
                    Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
            // Both buttons act at once on tap, and this card asks for no confirmation before
            // delete.
            IconButton(onClick = onEdit) {
                Icon(Icons.Default.Edit, contentDescription = "Edit $itemName", tint = MaterialTheme.colorScheme.primary)
            }
            IconButton(onClick = onDelete) {
                Icon(Icons.Default.Delete, contentDescription = "Delete $itemName", tint = MaterialTheme.colorScheme.error)
            }
        }
    }
}

/**
 * A bottom sheet with a title, scrolling content and Cancel/Save. Save only calls onSave; the
 * caller closes the sheet (or leaves it open when the input is refused).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LogSheet(
    title: String,
    onDismiss: () -> Unit,
    onSave: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // skipPartiallyExpanded opens the sheet fully rather than at half height first.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
        // The column scrolls, so long forms such as the eleven measurement fields stay reachable,
        // and the buttons scroll along at the end.
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            content()
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Cancel calls the same onDismiss as a swipe down or a tap outside the sheet.
                OutlinedButton(onClick = onDismiss, modifier = Modifier.weight(1f), shape = HuntButtonShape) {
                    Text("Cancel")
                }
                Button(onClick = onSave, modifier = Modifier.weight(1f), shape = HuntButtonShape) {
                    Text("Save")
                }
            }
        }
    }
}

/** One text field of a form sheet; numeric fields get the decimal keyboard. */
internal class SheetField(
    val label: String,
    val value: String,
    val onChange: (String) -> Unit,
    val numeric: Boolean = true
)

@Composable
internal fun SheetTextField(field: SheetField) {
    /**
     * singleLine follows numeric, so free-text fields such as Notes can grow to several lines. The
     * keyboard type is only a hint and does not filter input.
     */
    OutlinedTextField(
        value = field.value,
        onValueChange = field.onChange,
        label = { Text(field.label) },
        singleLine = field.numeric,
        keyboardOptions = KeyboardOptions(
            keyboardType = if (field.numeric) KeyboardType.Decimal else KeyboardType.Text
        ),
        modifier = Modifier.fillMaxWidth()
    )
}

/** A sheet made only of text fields. */
@Composable
internal fun FieldsSheet(title: String, fields: List<SheetField>, onDismiss: () -> Unit, onSave: () -> Unit) {
    LogSheet(title, onDismiss, onSave) {
        // Fields are drawn in list order, one per row, between the title and the buttons.
        fields.forEach { SheetTextField(it) }
    }
}
