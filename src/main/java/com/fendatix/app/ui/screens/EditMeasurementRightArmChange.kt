/*
 * Returns a text-change handler that stores the raw right arm text; parsing waits until save.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditMeasurementRightArmChange(rightArm: MutableState<String>): (String) -> Unit {
    return {
        rightArm.value = it
    }
}
