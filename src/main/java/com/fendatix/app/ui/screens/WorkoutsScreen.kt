/*
 * Shows the week's day routines as expandable cards and hosts the dialogs that add, browse,
 * explain and log exercises. WorkoutsScreen collects the templates, keeps only the day templates
 * in week order, and holds four states that decide which dialog is open. Callbacks from the
 * buttons, cards and sheets set or clear those states. Each DayCard collects its own exercises
 * from the view model and draws them through DayExerciseRow, whose target line comes from
 * targetsText. WorkoutSheet frames the dialogs, and TemplateChips lets them pick a day.
 */
package com.fendatix.app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendatix.app.data.entity.TemplateExercise
import com.fendatix.app.data.entity.WorkoutTemplate
import com.fendatix.app.data.library.LibraryExercise
import com.fendatix.app.ui.theme.HuntButtonShape
import com.fendatix.app.ui.theme.HuntCardShape
import com.fendatix.app.ui.viewmodel.FitnessViewModel

/**
 * The Train tab: the seven day routines, Monday first, each expandable to its exercises. The
 * add-exercise, library, detail and log-session sheets open over it from the flags held here.
 */
@Composable
fun WorkoutsScreen(vm: FitnessViewModel, padding: PaddingValues) {
    // All templates arrive here. Only those with category "day" become cards, and a day with no
    // dayOfWeek sorts last.
    val templates by vm.allTemplates.collectAsStateWithLifecycle()
    // The DAO sorts by name, so the days are put back in week order here.
    val days = templates.filter { it.category == "day" }.sortedBy { it.dayOfWeek ?: Int.MAX_VALUE }

    // Dialog state: two open flags, the library exercise whose details show, and the day being
    // logged. A true or non-null value shows its sheet.
    val showAddExercise    = remember { mutableStateOf(false) }
    val showLibrary        = remember { mutableStateOf(false) }
    val viewDetailExercise = remember { mutableStateOf<LibraryExercise?>(null) }
    val loggingTemplate    = remember { mutableStateOf<WorkoutTemplate?>(null) }

    Column(
        modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("Workouts", fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(top = 16.dp))
        // The two buttons split the row evenly through weight(1f).
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(
                onClick = OpenAddExerciseAction(showAddExercise),
                modifier = Modifier.weight(1f),
                shape = HuntButtonShape
            ) {
                Icon(Icons.Filled.Add, null)
                Spacer(Modifier.width(6.dp))
                Text("Add Exercise")
            }
            OutlinedButton(
                onClick = OpenLibraryAction(showLibrary),
                modifier = Modifier.weight(1f),
                shape = HuntButtonShape
            ) {
                Icon(Icons.AutoMirrored.Filled.MenuBook, null)
                Spacer(Modifier.width(6.dp))
                Text("Exercise Library")
            }
        }
        // weight(1f) gives the list the space left under the title and buttons, so it scrolls
        // inside the screen rather than pushing past it.
        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(bottom = 16.dp)
        ) {
            // Cards are keyed by template id, so an open card stays open when the list is
            // delivered again.
            items(days, key = TemplateIdKey) { template ->
                DayCard(
                    template = template,
                    vm = vm,
                    onLogDay = LogTemplateAction(template, loggingTemplate),
                    onViewExerciseDetail = ViewDetailExerciseAction(viewDetailExercise),
                )
            }
        }
    }

    // The sheets need a template to add to, so they wait for the seeded days.
    if (showAddExercise.value && days.isNotEmpty()) {
        // The sheet gets the day list to choose a target day, and each exercise it adds goes to
        // insertTemplateExercise.
        AddExerciseSheet(days, onAdd = { vm.insertTemplateExercise(it) },
            onDismiss = { showAddExercise.value = false })
    }
    // Picking an exercise sets viewDetailExercise without closing the library, so the detail
    // dialog opens on top of it.
    if (showLibrary.value) {
        ExerciseLibrarySheet(
            onSelectExercise = ViewDetailExerciseAction(viewDetailExercise),
            onDismiss = { showLibrary.value = false })
    }
    // Dismissing the detail clears only that state, which returns to the library if it was open.
    viewDetailExercise.value?.let { exercise ->
        // Adding to a routine closes the library too, back to the routine it went into.
        ExerciseDetailSheet(exercise, days, vm,
            onDismiss = { viewDetailExercise.value = null },
            onAdded = { viewDetailExercise.value = null; showLibrary.value = false })
    }
    // Set by a day card's log action; the session sheet gets that template and clears this state
    // when dismissed.
    loggingTemplate.value?.let { template ->
        LogSessionSheet(template, vm, onDismiss = { loggingTemplate.value = null })
    }
}

/** One day's card: name and exercise count, expanding to the day's exercise rows. */
@Composable
private fun DayCard(
    template: WorkoutTemplate,
    vm: FitnessViewModel,
    onLogDay: () -> Unit,
    onViewExerciseDetail: (LibraryExercise) -> Unit,
) {
    // Each card keeps its own expanded flag, which starts closed.
    val expanded = remember { mutableStateOf(false) }
    // Keying remember on the id keeps the same flow across recompositions, so collection is not
    // restarted each time. Until the first list arrives, the card counts 0 exercises.
    val exercises = remember(template.id) { vm.exercisesForTemplate(template.id) }
        .collectAsStateWithLifecycle(emptyList())
    val count = exercises.value.size
    ElevatedCard(Modifier.fillMaxWidth(), shape = HuntCardShape) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = ToggleExpanded(expanded))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                Text(template.name, fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium)
                // Singular only for exactly one, so 0 gives "0 exercises".
                Text(if (count == 1) "1 exercise" else "$count exercises",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // ExpandIcon returns a composable, which is invoked here at once.
            ExpandIcon(expanded)()
        }
        // The day's section is composed only while the card is expanded. It is built from the log
        // action, the collected exercises, the view model and the detail callback.
        AnimatedVisibility(expanded.value) {
            val section = DaySectionAnimatedContent(onLogDay, exercises, vm, onViewExerciseDetail, template)
            with(section) { AnimatedContent() }
        }
    }
}

/** The log button's label; LogSessionRow draws it. */
@Composable
internal fun RowScope.DaySectionButtonLabel(template: WorkoutTemplate) = with(LogSessionRow(template)) { invoke() }

/**
 * One planned exercise: done checkbox, name, targets and notes, an info icon for library
 * exercises and a delete icon.
 */
@Composable
internal fun DayExerciseRow(
    exercise: TemplateExercise,
    onLog: () -> Unit,
    onInfoClick: (() -> Unit)?,
    onDelete: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box calls onLog and ignores the new value, so its checked state changes only when
        // the stored isCompleted does.
        Checkbox(checked = exercise.isCompleted, onCheckedChange = { onLog() })
        Column(Modifier.weight(1f)) {
            // A completed exercise's name is struck through.
            Text(
                exercise.name,
                fontWeight = FontWeight.Medium,
                textDecoration = if (exercise.isCompleted) TextDecoration.LineThrough else null
            )
            // The targets and the notes each take their own small line, and either is skipped when
            // null, so an exercise with neither shows just its name.
            listOfNotNull(targetsText(exercise), exercise.notes).forEach {
                Text(it, style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        // A null handler hides the info icon.
        if (onInfoClick != null) {
            IconButton(onClick = onInfoClick) {
                Icon(Icons.Filled.Info, contentDescription = "Exercise details",
                    tint = MaterialTheme.colorScheme.primary)
            }
        }
        IconButton(onClick = onDelete) {
            Icon(Icons.Filled.Delete, contentDescription = "Delete exercise",
                tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * "3 x 10 @ 50 lbs", leaving out what is not set: "3 sets", "10 reps", "@ 50 lbs". A weight of 0
 * counts as not set, as the add forms store 0 for a blank weight. Null when nothing is set.
 */
private fun targetsText(exercise: TemplateExercise): String? {
    val sets = exercise.targetSets
    val reps = exercise.targetReps
    // Joins sets and reps when both are set; sets 4 with no reps gives "4 sets".
    val count = when {
        sets != null && reps != null -> "$sets x $reps"
        sets != null -> "$sets sets"
        reps != null -> "$reps reps"
        else -> null
    }
    // Zero and negative weights are both dropped. With no sets, no reps and weight 0, both parts
    // are null, joinToString gives an empty string, and the result is null.
    val weight = exercise.targetWeight?.takeIf { it > 0f }?.let { "@ ${it.plain()} lbs" }
    return listOfNotNull(count, weight).joinToString(" ").ifEmpty { null }
}

/**
 * The frame of this tab's sheets: a dialog card with a title and a close icon. Content taller
 * than the screen should scroll itself.
 */
@Composable
internal fun WorkoutSheet(
    title: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Turning off the platform width lets the Surface span the screen, less its 16 dp padding,
    // instead of the narrower default dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(
            modifier = modifier.fillMaxWidth().padding(16.dp),
            shape = HuntCardShape,
            color = MaterialTheme.colorScheme.surface
        ) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(title, fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.weight(1f))
                    IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, contentDescription = "Close") }
                }
                // Content runs in this Column's scope, spaced 12 dp below the title row.
                content()
            }
        }
    }
}

/** A chip row choosing one of the day templates, shown by their three-letter labels. */
@Composable
internal fun TemplateChips(
    days: List<WorkoutTemplate>,
    selectedTemplate: MutableState<WorkoutTemplate>,
    onSelect: (WorkoutTemplate) -> () -> Unit,
    label: (WorkoutTemplate) -> @Composable () -> Unit,
) {
    // The row scrolls sideways, so every day chip stays reachable on narrow screens.
    Row(
        modifier = Modifier.fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Selection compares ids rather than whole templates, so a chip stays selected when the
        // same template arrives as a new object. onSelect and label are called once per day to
        // build each chip's click action and label.
        days.forEach { day ->
            FilterChip(
                selected = selectedTemplate.value.id == day.id,
                onClick = onSelect(day),
                label = label(day),
            )
        }
    }
}
