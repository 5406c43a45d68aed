/*
 * Renders an exercise picker inside an exposed dropdown box, with all state owned by the caller.
 * The read-only field shows the chosen name or a placeholder. Each menu item writes its choice
 * into selectedExercise and closes the menu by setting exerciseExpanded to false. A null selection
 * stands for no exercise picked.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * As an extension on the box scope it can use menuAnchor and ExposedDropdownMenu, so it must be
 * called inside an ExposedDropdownMenuBox.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.ExerciseMenuBoxContent(
    selectedExercise: MutableState<String?>,
    exerciseExpanded: MutableState<Boolean>,
    exerciseNames: State<List<String>>
) {
    // A null selection shows the placeholder, so null gives "Select Exercise" and "Squat" gives
    // "Squat".
    val exerciseLabel = selectedExercise.value ?: "Select Exercise"
    // The ignored onValueChange together with readOnly means the text changes only through menu
    // clicks; menuAnchor places the menu under this field.
    OutlinedTextField(
        value = exerciseLabel,
        onValueChange = {},
        readOnly = true,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = exerciseExpanded.value) },
        modifier = Modifier
            .fillMaxWidth()
            .menuAnchor()
    )

    ExposedDropdownMenu(
        expanded = exerciseExpanded.value,
        onDismissRequest = { exerciseExpanded.value = false }
    ) {
        // While a name is picked, "All exercises" clears the selection. An empty name list with
        // nothing picked opens an empty menu.
        if (selectedExercise.value != null) DropdownMenuItem(
            text = { Text("All exercises") },
            onClick = { selectedExercise.value = null; exerciseExpanded.value = false }
        )
        // Items follow the list order, and duplicate names give separate items that set the same
        // value.
        exerciseNames.value.forEach { name ->
            DropdownMenuItem(
                text = { Text(name) },
                onClick = {
                    selectedExercise.value = name
                    exerciseExpanded.value = false
                }
            )
        }
    }
}
