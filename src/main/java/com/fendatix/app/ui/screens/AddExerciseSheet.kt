/*
 * Holds the Add Exercise sheet. The user picks a day chip, types a name and optional sets, reps
 * and weight, and the button hands everything to AddExerciseSheetOnAdd together with onAdd and
 * onDismiss. All input lives in remembered MutableState values, which the field handlers and that
 * action read and write. NumberField is the shared numeric text field, and the library's add form
 * uses it too.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fendatix.app.data.entity.TemplateExercise
import com.fendatix.app.data.entity.WorkoutTemplate
import com.fendatix.app.ui.theme.HuntButtonShape

/**
 * Adds a custom exercise to one of the days, first day preselected. A blank name is refused with
 * an error and the sheet stays open.
 */
@Composable
internal fun AddExerciseSheet(
    days: List<WorkoutTemplate>,
    onAdd: (TemplateExercise) -> Unit,
    onDismiss: () -> Unit,
) {
    // days must hold at least one template, because first() throws on an empty list. With no key,
    // the selection is taken from days only on first composition and is not reset if days changes
    // later.
    val selectedTemplate = remember { mutableStateOf(days.first()) }
    val exerciseName = remember { mutableStateOf("") }
    // An empty string means no error. Any other text marks the name field as invalid and is shown
    // under it as supporting text.
    val error  = remember { mutableStateOf("") }
    val sets   = remember { mutableStateOf("") }
    val reps   = remember { mutableStateOf("") }
    val weight = remember { mutableStateOf("") }

    WorkoutSheet("Add Exercise", onDismiss) {
        TemplateChips(days, selectedTemplate,
            onSelect = { AddExerciseSheetSelectTemplate(it, selectedTemplate) },
            label = { { AddExerciseSheetNameLabel(it)() } })
        OutlinedTextField(
            value = exerciseName.value,
            onValueChange = ExerciseNameChanged(exerciseName, error),
            label = { Text("Exercise name") },
            singleLine = true,
            isError = error.value.isNotEmpty(),
            supportingText = { if (error.value.isNotEmpty()) Text(error.value) },
            modifier = Modifier.fillMaxWidth()
        )
        // Weights 1, 1 and 1.4 split the width left after the 8dp gaps: about 29% each for Sets
        // and Reps and about 41% for Weight.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            NumberField("Sets", sets.value, SetsChanged(sets), Modifier.weight(1f))
            NumberField("Reps", reps.value, RepsChanged(reps), Modifier.weight(1f))
            // The decimal keyboard lets a dot be typed, as in 72.5.
            NumberField("Weight (lbs)", weight.value, WeightChanged(weight), Modifier.weight(1.4f),
                KeyboardType.Decimal)
        }
        Button(
            onClick = AddExerciseSheetOnAdd(onAdd, onDismiss, exerciseName, error, selectedTemplate,
                sets, reps, weight),
            modifier = Modifier.fillMaxWidth(),
            shape = HuntButtonShape
        ) { with(AddExerciseSheetButtonLabel(selectedTemplate)) { invoke() } }
    }
}

/** A one-line field for a number; the caller's onValueChange does the filtering. */
@Composable
internal fun NumberField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Number,
) {
    // keyboardType only picks which keyboard is shown and does not restrict what is typed, so
    // every keystroke reaches onValueChange unchanged.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = modifier
    )
}
