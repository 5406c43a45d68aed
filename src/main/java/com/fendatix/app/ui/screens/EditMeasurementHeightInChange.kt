/*
 * Returns a text-change handler that keeps raw height text; EditMeasurementSaveAction later parses
 * it into heightInches.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditMeasurementHeightInChange(heightIn: MutableState<String>): (String) -> Unit {
    return {
        heightIn.value = it
    }
}
