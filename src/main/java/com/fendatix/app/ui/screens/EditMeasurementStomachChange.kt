/*
 * Returns a text-change handler that stores the raw stomach text; parsing waits until save.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditMeasurementStomachChange(stomach: MutableState<String>): (String) -> Unit {
    return {
        stomach.value = it
    }
}
