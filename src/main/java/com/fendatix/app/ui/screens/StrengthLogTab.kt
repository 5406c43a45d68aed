/*
 * Lists strength logs and opens a form to add or edit them. StrengthLogTab collects the view
 * model's logs and logged names, and shows either every log or the logs of the exercise picked in
 * the filter. Each card hands its edit and delete to the tab and the view model. Adding or editing
 * sets a local state that shows StrengthLogSheet, which checks its fields and returns a
 * StrengthLog through onSave; the tab passes it to logStrength or updateStrengthLog and then
 * closes the sheet.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendatix.app.data.entity.StrengthLog
import com.fendatix.app.data.library.ExerciseLibraryData
import com.fendatix.app.ui.theme.HuntButtonShape
import com.fendatix.app.ui.viewmodel.FitnessViewModel
import com.fendatix.app.util.DateUtil

/**
 * The tab body: a log button, an exercise filter once any name is logged, and one card per log in
 * the order the view model delivers them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun StrengthLogTab(vm: FitnessViewModel) {
    // Both lists are collected while the tab is shown; the filter only chooses which of them is
    // drawn.
    val allLogs by vm.allStrengthLogs.collectAsStateWithLifecycle()
    val selectedLogs by vm.selectedExerciseLogs.collectAsStateWithLifecycle()
    // Kept as a State rather than delegated, because the filter menu content takes the State
    // itself.
    val exerciseNames = vm.exerciseNames.collectAsStateWithLifecycle()
    // The filter starts empty each time the tab shows; a picked name is handed to selectExercise.
    // While nothing is picked, every log is listed.
    val filter = remember { mutableStateOf<String?>(null) }
    val filterExpanded = remember { mutableStateOf(false) }
    // Runs on every filter change. A picked name asks the view model to select it, while null does
    // nothing, so the old selection remains but is not shown.
    LaunchedEffect(filter.value) { filter.value?.let(vm::selectExercise) }
    // The two sheet states: adding opens an empty form, and editing holds the log being edited;
    // setting either back closes its sheet.
    var adding by remember { mutableStateOf(false) }
    var editing by remember { mutableStateOf<StrengthLog?>(null) }
    val logs = if (filter.value == null) allLogs else selectedLogs
    LogTabColumn {
        item {
            Button(onClick = { adding = true }, modifier = Modifier.fillMaxWidth(), shape = HuntButtonShape) {
                Text("Log exercise")
            }
        }
        // The filter appears only once some exercise name has been logged, so an empty history
        // shows just the button and the empty text.
        if (exerciseNames.value.isNotEmpty()) item {
            ExposedDropdownMenuBox(
                expanded = filterExpanded.value,
                onExpandedChange = ExerciseExpandedChange(filterExpanded)
            ) {
                ExerciseMenuBoxContent(filter, filterExpanded, exerciseNames)
            }
        }
        // With a filter picked, an empty selection also shows this text.
        if (logs.isEmpty()) item { EmptyLogText("No exercises logged yet.") }
        // Keyed by the Room id so each card keeps its place when logs are added or removed. Each
        // card shows a sets, reps and weight line, a line of category, clean form and date, and
        // the notes if any. For example, 3 sets of 10 with no weight, category Legs and clean form
        // gives "3 x 10 @ bodyweight" and "Legs  ·  Clean form  ·  " followed by the date.
        items(logs, key = { it.id }) { log ->
            LogEntryCard(
                title = log.exerciseName,
                lines = listOfNotNull(
                    "${log.sets} x ${log.reps} @ ${log.weightLbs?.let { "${it.formatAmount()} lbs" } ?: "bodyweight"}",
                    listOfNotNull(
                        log.category.ifBlank { null },
                        "Clean form".takeIf { log.cleanForm },
                        DateUtil.format(log.date)
                    ).joinToString("  ·  "),
                    log.notes
                ),
                itemName = log.exerciseName,
                onEdit = { editing = log },
                onDelete = { vm.deleteStrengthLog(log) }
            )
        }
    }
    // The sheet closes only after a save passes validation, since onSave is not called otherwise.
    if (adding) {
        StrengthLogSheet(
            log = null,
            exerciseNames = exerciseNames.value,
            onDismiss = { adding = false },
            onSave = { vm.logStrength(it); adding = false }
        )
    }
    // The edited copy keeps the original id and date, so updateStrengthLog changes that same row.
    editing?.let { log ->
        StrengthLogSheet(
            log = log,
            exerciseNames = exerciseNames.value,
            onDismiss = { editing = null },
            onSave = { vm.updateStrengthLog(it); editing = null }
        )
    }
}

/**
 * Adds a strength log (log = null) or edits one. Typing a name opens a menu of the logged names
 * containing the text. Blank weight saves as bodyweight (null). Save refuses a blank name or
 * missing reps or sets and shows why instead of calling onSave.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
internal fun StrengthLogSheet(
    log: StrengthLog?,
    exerciseNames: List<String>,
    onDismiss: () -> Unit,
    onSave: (StrengthLog) -> Unit
) {
    // Fields hold text as typed and are seeded once from log when the sheet is first composed;
    // numbers are parsed only on save.
    val exercise = remember { mutableStateOf(log?.exerciseName ?: "") }
    val exDropdown = remember { mutableStateOf(false) }
    var category by remember { mutableStateOf(log?.category ?: "") }
    var weight by remember { mutableStateOf(log?.weightLbs.toFieldText()) }
    var reps by remember { mutableStateOf(log?.reps?.toString() ?: "") }
    var sets by remember { mutableStateOf(log?.sets?.toString() ?: "") }
    // A new log starts with clean form checked.
    var cleanForm by remember { mutableStateOf(log?.cleanForm ?: true) }
    var notes by remember { mutableStateOf(log?.notes ?: "") }
    // Null until a save attempt fails; every save sets it again, so a valid save clears it.
    var error by remember { mutableStateOf<String?>(null) }
    // The exact name typed is left out: picking it would change nothing.
    val matches = exerciseNames.filter { it.contains(exercise.value.trim(), ignoreCase = true) && it != exercise.value }
    // Matching ignores case and trims the typed text, and blank text matches every name. With
    // names Bench Press and Squat and text "bench", only Bench Press is offered. The menu opens
    // only while the flag is set and something matches.
    val menuOpen = exDropdown.value && matches.isNotEmpty()
    LogSheet(
        title = if (log == null) "New exercise log" else "Edit exercise log",
        onDismiss = onDismiss,
        onSave = {
            val repsCount = reps.toIntOrNull()
            val setsCount = sets.toIntOrNull()
            error = when {
                // The name is checked first, so a blank name with missing reps reports only the
                // name.
                exercise.value.isBlank() -> "Enter an exercise name."
                // Text that does not parse as an Int, such as an empty field, counts as missing;
                // reps "10" with sets "" gives this message.
                repsCount == null || setsCount == null -> "Enter reps and sets."
                else -> null
            }
            if (repsCount != null && setsCount != null && error == null) {
                // A new log starts from the entity defaults: id 0 lets Room generate the id, and
                // the date is the time of saving. An edit copies the original, keeping its id and
                // date. Weight that is blank or not a number becomes null, blank notes become
                // null, and the name is trimmed.
                val base = log ?: StrengthLog(exerciseName = "", category = "", reps = 0, sets = 0, cleanForm = true)
                onSave(base.copy(
                    exerciseName = exercise.value.trim(),
                    category = category,
                    weightLbs = weight.toFloatOrNull(),
                    reps = repsCount,
                    sets = setsCount,
                    cleanForm = cleanForm,
                    notes = notes.takeIf { it.isNotBlank() }
                ))
            }
        }
    ) {
        // The expanded state comes from menuOpen, so the menu stays shut while nothing matches,
        // even with the flag set.
        ExposedDropdownMenuBox(expanded = menuOpen, onExpandedChange = EditStrengthExpandedChange(exDropdown)) {
            OutlinedTextField(
                value = exercise.value,
                onValueChange = EditStrengthExerciseSelected(exercise, exDropdown),
                label = { Text("Exercise") },
                singleLine = true,
                trailingIcon = EditStrengthTrailingIcon(exDropdown),
                modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryEditable)
            )
            ExposedDropdownMenu(expanded = menuOpen, onDismissRequest = EditStrengthDismissAction(exDropdown)) {
                matches.forEach { name ->
                    DropdownMenuItem(
                        text = EditStrengthNameText(name),
                        onClick = EditStrengthOptionSelected(name, exercise, exDropdown)
                    )
                }
            }
        }
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Offers every library category except the first. Tapping a chip selects it and
            // tapping it again keeps it, so a category cannot be cleared here. An edited log whose
            // category is not in this list keeps that value, with no chip selected.
            ExerciseLibraryData.categories.drop(1).forEach { c ->
                FilterChip(selected = category == c, onClick = { category = c }, label = { Text(c) })
            }
        }
        NumberField("Weight (lbs, blank = bodyweight)", weight, WeightInputFilter { weight = it },
            Modifier.fillMaxWidth(), KeyboardType.Decimal)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            NumberField("Reps", reps, RepsDigitsFilter { reps = it }, Modifier.weight(1f))
            NumberField("Sets", sets, SetsDigitsFilter { sets = it }, Modifier.weight(1f))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = cleanForm, onCheckedChange = { cleanForm = it })
            Text("Clean form")
        }
        OutlinedTextField(
            value = notes,
            onValueChange = { notes = it },
            label = { Text("Notes") },
            modifier = Modifier.fillMaxWidth()
        )
        // The validation message sits at the bottom of the form, under the notes.
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}
