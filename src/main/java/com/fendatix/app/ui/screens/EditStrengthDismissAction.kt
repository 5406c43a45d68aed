/*
 * Returns a handler that closes the exercise dropdown by setting its shared flag to false.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditStrengthDismissAction(exDropdown: MutableState<Boolean>): () -> Unit {
    return {
        exDropdown.value = false
    }
}
