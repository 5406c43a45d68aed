/*
 * Returns a text-change handler that stores the raw left arm text; parsing waits until save.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditMeasurementLeftArmChange(leftArm: MutableState<String>): (String) -> Unit {
    return {
        leftArm.value = it
    }
}
