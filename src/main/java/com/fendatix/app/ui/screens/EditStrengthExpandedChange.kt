/*
 * Returns a handler that copies the dropdown's requested expanded value straight into the shared
 * flag.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditStrengthExpandedChange(exDropdown: MutableState<Boolean>): (Boolean) -> Unit {
    return {
        exDropdown.value = it
    }
}
