/*
 * Provides the exercise library sheets. ExerciseLibrarySheet keeps a search text and a category in
 * state and asks ExerciseLibraryData.search for matches on every recomposition. It lists the
 * matches through ExerciseItemContent, and picking one goes to onSelectExercise.
 * ExerciseDetailSheet shows one exercise and, when there are days to add to, shows
 * AddToRoutineSection. That section passes its inputs, vm and onAdded to AddExerciseAction.
 * TemplateChips, WorkoutSheet and NumberField are shared with AddExerciseSheet.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fendatix.app.data.entity.WorkoutTemplate
import com.fendatix.app.data.library.ExerciseLibraryData
import com.fendatix.app.data.library.LibraryExercise
import com.fendatix.app.ui.theme.HuntButtonShape
import com.fendatix.app.ui.theme.HuntCardShape
import com.fendatix.app.ui.viewmodel.FitnessViewModel

/** The built-in library, searchable by name or muscle group and filtered by category. */
@Composable
internal fun ExerciseLibrarySheet(
    onSelectExercise: (LibraryExercise) -> Unit,
    onDismiss: () -> Unit,
) {
    val searchQuery = remember { mutableStateOf("") }
    // "All" is the starting category. The chips below replace it with one of
    // ExerciseLibraryData.categories.
    val category = remember { mutableStateOf("All") }
    // This runs again on every recomposition, so typing or tapping a chip updates the list at
    // once.
    val results = ExerciseLibraryData.search(searchQuery.value, category.value)

    WorkoutSheet("Exercise Library", onDismiss, Modifier.fillMaxHeight()) {
        OutlinedTextField(
            value = searchQuery.value,
            onValueChange = { searchQuery.value = it },
            placeholder = { Text("Search exercises or muscles") },
            leadingIcon = { Icon(Icons.Filled.Search, null) },
            trailingIcon = {
                if (searchQuery.value.isNotEmpty()) {
                    IconButton(onClick = ClearSearchAction(searchQuery)) {
                        Icon(Icons.Filled.Clear, contentDescription = "Clear search")
                    }
                }
            },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // The chip row scrolls sideways, so any number of categories fits on one line.
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            ExerciseLibraryData.categories.forEach { c ->
                FilterChip(selected = category.value == c, onClick = { category.value = c },
                    label = { Text(c) })
            }
        }
        // The empty hint sits above the LazyColumn, which then has no items.
        if (results.isEmpty()) {
            Text("No exercises match.", color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall)
        }
        // Built from this same results list, so the indices passed below point into the list it
        // was given.
        val itemContent = ExerciseItemContent(results, onSelectExercise)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Items are keyed by exercise id, so ids must be unique within results, because
            // LazyColumn throws on a duplicate key.
            items(results.size, key = { results[it].id }) { index -> itemContent(this, index) }
        }
    }
}

/** A library entry: name, muscle groups and a category chip. */
@Composable
internal fun LibraryExerciseCard(exercise: LibraryExercise, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = HuntCardShape,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = MaterialTheme.colorScheme.onSurface
        )
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the text the width the chip leaves over, which keeps the chip at the
            // right end.
            Column(Modifier.weight(1f)) {
                Text(exercise.name, fontWeight = FontWeight.SemiBold)
                Text(exercise.muscleGroups.joinToString(", "),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // Corners at 50 percent make a pill shape.
            Surface(shape = RoundedCornerShape(50), color = MaterialTheme.colorScheme.secondaryContainer) {
                LibraryExerciseCategoryLabel(exercise)()
            }
        }
    }
}

/**
 * How to do one library exercise (muscles, numbered steps, mistakes, tips), with a form adding it
 * to a day. onAdded runs after the add instead of onDismiss.
 */
@Composable
internal fun ExerciseDetailSheet(
    exercise: LibraryExercise,
    days: List<WorkoutTemplate>,
    vm: FitnessViewModel,
    onDismiss: () -> Unit,
    onAdded: () -> Unit,
) {
    WorkoutSheet(exercise.name, onDismiss) {
        // weight(1f, fill = false) lets the column take only the height it needs, capped at what
        // is left in the sheet. Past that cap, it scrolls.
        Column(
            modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(exercise.muscleGroups.joinToString(", "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium)
            DetailHeading("Steps")
            exercise.steps.forEachIndexed { i, step ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Surface(shape = RoundedCornerShape(50), color = MaterialTheme.colorScheme.primary) {
                        // i is zero-based, as forEachIndexed gives it.
                        ExerciseNumberLabel(i)()
                    }
                    Text(step, style = MaterialTheme.typography.bodyMedium)
                }
            }
            // A section with no items gets no heading. Tips below follows the same rule.
            if (exercise.commonMistakes.isNotEmpty()) {
                DetailHeading("Common Mistakes")
                exercise.commonMistakes.forEach { BulletText(it) }
            }
            if (exercise.tips.isNotEmpty()) {
                DetailHeading("Tips")
                exercise.tips.forEach { BulletText(it) }
            }
            // AddToRoutineSection calls days.first(), so it is composed only when at least one day
            // exists.
            if (days.isNotEmpty()) {
                HorizontalDivider(Modifier.padding(vertical = 4.dp))
                AddToRoutineSection(exercise, days, vm, onAdded)
            }
        }
    }
}

@Composable
private fun DetailHeading(text: String) {
    // The top padding separates each heading from the block above it.
    Text(text, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.padding(top = 4.dp))
}

@Composable
private fun BulletText(text: String) {
    Text("\u2022 $text", style = MaterialTheme.typography.bodyMedium)
}

/** Day chips and targets for adding a library exercise; the first day is preselected. */
@Composable
private fun AddToRoutineSection(
    exercise: LibraryExercise,
    days: List<WorkoutTemplate>,
    vm: FitnessViewModel,
    onAdded: () -> Unit,
) {
    // The caller's days check guarantees a first element. With no key, the first day stays
    // preselected even if days changes later.
    val selectedTemplate = remember { mutableStateOf(days.first()) }
    val sets   = remember { mutableStateOf("") }
    val reps   = remember { mutableStateOf("") }
    val weight = remember { mutableStateOf("") }
    val notes  = remember { mutableStateOf("") }

    DetailHeading("Add to routine")
    TemplateChips(days, selectedTemplate,
        onSelect = { SelectTemplateAction(it, selectedTemplate) },
        label = { { TemplateNameLabel(it)() } })
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        NumberField("Sets", sets.value, SetsInputHandler(sets), Modifier.weight(1f))
        NumberField("Reps", reps.value, RepsInputHandler(reps), Modifier.weight(1f))
        NumberField("Weight (lbs)", weight.value, WeightInputHandler(weight), Modifier.weight(1.4f),
            KeyboardType.Decimal)
    }
    // Notes is not singleLine, so it can wrap onto several lines.
    OutlinedTextField(
        value = notes.value,
        onValueChange = NotesInputHandler(notes),
        label = { Text("Notes") },
        modifier = Modifier.fillMaxWidth()
    )
    // The action is given the state holders themselves rather than their current strings.
    Button(
        onClick = AddExerciseAction(vm, exercise, onAdded, selectedTemplate, sets, reps, weight, notes),
        modifier = Modifier.fillMaxWidth(),
        shape = HuntButtonShape
    ) { AddButtonLabel(selectedTemplate)(this) }
}
