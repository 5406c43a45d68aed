/*
 * Returns a text-change handler that stores the raw left thigh text; parsing waits until save.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditMeasurementLeftThighChange(leftThigh: MutableState<String>): (String) -> Unit {
    return {
        leftThigh.value = it
    }
}
