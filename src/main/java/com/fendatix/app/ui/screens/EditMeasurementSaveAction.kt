/*
 * Builds a save handler that turns the edit form's text states into an updated copy of the
 * original measurement and hands it to onSave.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fendatix.app.data.entity.BodyMeasurement

@Composable
internal fun EditMeasurementSaveAction(
    onSave: (BodyMeasurement) -> Unit,
    measurement: BodyMeasurement,
    weight: MutableState<String>,
    heightIn: MutableState<String>,
    leftArm: MutableState<String>,
    rightArm: MutableState<String>,
    chest: MutableState<String>,
    stomach: MutableState<String>,
    waist: MutableState<String>,
    hips: MutableState<String>,
    leftThigh: MutableState<String>,
    rightThigh: MutableState<String>,
    notes: MutableState<String>,
): () -> Unit {
    return {
        // copy keeps every field not listed from measurement; each text is parsed with
        // toFloatOrNull, so "72.5" becomes 72.5f while "", "abc" or "72,5" become null, clearing
        // that value instead of failing; heightIn feeds heightInches, and whitespace-only notes
        // are stored as null.
        onSave(
            measurement.copy(
                weight = weight.value.toFloatOrNull(),
                leftArm = leftArm.value.toFloatOrNull(),
                rightArm = rightArm.value.toFloatOrNull(),
                chest = chest.value.toFloatOrNull(),
                stomach = stomach.value.toFloatOrNull(),
                waist = waist.value.toFloatOrNull(),
                hips = hips.value.toFloatOrNull(),
                leftThigh = leftThigh.value.toFloatOrNull(),
                rightThigh = rightThigh.value.toFloatOrNull(),
                heightInches = heightIn.value.toFloatOrNull(),
                notes = notes.value.takeIf { text -> text.isNotBlank() },
            ),
        )
    }
}
