/*
 * Returns a text-change handler that stores the raw right thigh text; parsing waits until save.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditMeasurementRightThighChange(rightThigh: MutableState<String>): (String) -> Unit {
    return {
        rightThigh.value = it
    }
}
