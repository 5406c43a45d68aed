/*
 * Shows a sheet for logging one workout template's session. The template's planned exercises come
 * from the view model as a flow and become an editable list of entries prefilled from their
 * targets. Each text change writes a copy of its entry back into that list by index. On save, each
 * entry whose reps parse as a whole number becomes a StrengthLog handed to vm.logStrength, and
 * then onDismiss closes the sheet.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendatix.app.data.entity.StrengthLog
import com.fendatix.app.data.entity.WorkoutTemplate
import com.fendatix.app.data.library.ExerciseLibraryData
import com.fendatix.app.ui.theme.HuntButtonShape
import com.fendatix.app.ui.viewmodel.FitnessViewModel

/**
 * Logs a day's session: one entry per planned exercise, prefilled from its targets. Save writes a
 * strength log for each entry with reps and closes; entries without reps are skipped.
 */
@Composable
internal fun LogSessionSheet(template: WorkoutTemplate, vm: FitnessViewModel, onDismiss: () -> Unit) {
    // Keyed on template.id so the flow is requested once per template, not on every recomposition.
    // Until it emits, the list is empty and no rows show.
    val exercises by remember(template.id) { vm.exercisesForTemplate(template.id) }
        .collectAsStateWithLifecycle(emptyList())
    // Rebuilt when the day's exercises arrive or change; edits replace an entry with a copy.
    val entries = remember(exercises) {
        // A new emission also drops anything typed so far, since the entries are rebuilt from the
        // targets. A null or zero target weight prefills blank, and null reps or sets prefill
        // blank.
        exercises.map { ex ->
            ExerciseEntry(
                exercise = ex,
                weight = ex.targetWeight?.takeIf { it > 0f }?.plain() ?: "",
                reps = ex.targetReps?.toString() ?: "",
                sets = ex.targetSets?.toString() ?: "",
            )
        }.toMutableStateList()
    }

    WorkoutSheet("${template.name} Session", onDismiss) {
        // weight(1f, fill = false) lets the list take only the height it needs, capped at what the
        // sheet has left, so a long list of exercises scrolls.
        Column(
            modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The index i ties each field to its slot, and the list is never reordered here, so
            // entries[i] is this entry. Assigning a copy into the snapshot list triggers
            // recomposition with the new text.
            entries.forEachIndexed { i, entry ->
                Text(entry.exercise.name, fontWeight = FontWeight.SemiBold)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    NumberField("Weight (lbs)", entry.weight,
                        WeightInputFilter { entries[i] = entry.copy(weight = it) },
                        Modifier.weight(1.4f), KeyboardType.Decimal)
                    NumberField("Reps", entry.reps,
                        RepsDigitsFilter { entries[i] = entry.copy(reps = it) }, Modifier.weight(1f))
                    NumberField("Sets", entry.sets,
                        SetsDigitsFilter { entries[i] = entry.copy(sets = it) }, Modifier.weight(1f))
                }
            }
        }
        // Entries are logged in list order, and an entry whose reps are blank or not a whole
        // number is skipped. If none qualify, nothing is logged but the sheet still closes.
        Button(
            onClick = {
                entries.forEach { entry ->
                    val reps = entry.reps.toIntOrNull() ?: return@forEach
                    // The library's category is used when the exercise links to a library entry
                    // that findById finds; otherwise the template's name stands in as the
                    // category.
                    val category = entry.exercise.libraryExerciseId
                        ?.let { ExerciseLibraryData.findById(it) }?.category ?: template.name
                    // Every session entry is logged with cleanForm set to true. A weight such as
                    // "abc" that fails toFloatOrNull logs as null, like a blank one.
                    vm.logStrength(
                        StrengthLog(
                            exerciseName = entry.exercise.name,
                            category = category,
                            // A blank weight logs as bodyweight.
                            weightLbs = entry.weight.toFloatOrNull(),
                            reps = reps,
                            // A blank sets field counts as one set.
                            sets = entry.sets.toIntOrNull() ?: 1,
                            cleanForm = true,
                        )
                    )
                }
                onDismiss()
            },
            modifier = Modifier.fillMaxWidth(),
            shape = HuntButtonShape
        ) { Text("Save Session") }
    }
}
