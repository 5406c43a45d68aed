/*
 * Provides the form sheet for one body measurement. Each of the eleven inputs is a remembered
 * MutableState holding its text, prefilled from toFieldText or from the notes. FieldsSheet draws
 * the SheetField list in order, each field with its own change handler. When Save is pressed,
 * EditMeasurementSaveAction gets onSave, the original measurement and all eleven states.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fendatix.app.data.entity.BodyMeasurement

/**
 * The measurement form, prefilled from [measurement]; an unsaved one (id 0) is titled as new.
 * Save hands the measurement with every field reparsed to [onSave]; unparsable numbers become null.
 */
@Composable
fun EditMeasurementSheet(measurement: BodyMeasurement, onDismiss: () -> Unit, onSave: (BodyMeasurement) -> Unit) {
    // These states are keyed on measurement. When the sheet is given a measurement that is not
    // equal to the previous one, every text resets to the new values instead of keeping the old
    // edits. A null field starts blank, and 180f starts as "180".
    val weight     = remember(measurement) { mutableStateOf(measurement.weight.toFieldText()) }
    val heightIn   = remember(measurement) { mutableStateOf(measurement.heightInches.toFieldText()) }
    val leftArm    = remember(measurement) { mutableStateOf(measurement.leftArm.toFieldText()) }
    val rightArm   = remember(measurement) { mutableStateOf(measurement.rightArm.toFieldText()) }
    val chest      = remember(measurement) { mutableStateOf(measurement.chest.toFieldText()) }
    val stomach    = remember(measurement) { mutableStateOf(measurement.stomach.toFieldText()) }
    val waist      = remember(measurement) { mutableStateOf(measurement.waist.toFieldText()) }
    val hips       = remember(measurement) { mutableStateOf(measurement.hips.toFieldText()) }
    val leftThigh  = remember(measurement) { mutableStateOf(measurement.leftThigh.toFieldText()) }
    val rightThigh = remember(measurement) { mutableStateOf(measurement.rightThigh.toFieldText()) }
    // Notes are free text, so a null shows as an empty field.
    val notes      = remember(measurement) { mutableStateOf(measurement.notes ?: "") }
    // Notes is the only field with numeric = false, so it alone gets the text keyboard and may
    // wrap onto several lines.
    FieldsSheet(
        title = if (measurement.id == 0L) "New measurement" else "Edit measurement",
        fields = listOf(
            SheetField("Weight (lbs)", weight.value, EditMeasurementWeightChange(weight)),
            SheetField("Height (in)", heightIn.value, EditMeasurementHeightInChange(heightIn)),
            SheetField("Left arm (in)", leftArm.value, EditMeasurementLeftArmChange(leftArm)),
            SheetField("Right arm (in)", rightArm.value, EditMeasurementRightArmChange(rightArm)),
            SheetField("Chest (in)", chest.value, EditMeasurementChestChange(chest)),
            SheetField("Stomach (in)", stomach.value, EditMeasurementStomachChange(stomach)),
            SheetField("Waist (in)", waist.value, EditMeasurementWaistChange(waist)),
            SheetField("Hips (in)", hips.value, EditMeasurementHipsChange(hips)),
            SheetField("Left thigh (in)", leftThigh.value, EditMeasurementLeftThighChange(leftThigh)),
            SheetField("Right thigh (in)", rightThigh.value, EditMeasurementRightThighChange(rightThigh)),
            SheetField("Notes", notes.value, EditMeasurementNotesChange(notes), numeric = false),
        ),
        onDismiss = onDismiss,
        onSave = EditMeasurementSaveAction(
            onSave, measurement, weight, heightIn, leftArm, rightArm, chest, stomach, waist, hips,
            leftThigh, rightThigh, notes
        )
    )
}
