/*
 * Supplies the exposed dropdown's standard trailing arrow icon, drawn from the shared open flag.
 */
package com.fendatix.app.ui.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EditStrengthTrailingIcon(exDropdown: MutableState<Boolean>): @Composable () -> Unit {
    // The flag is read inside the returned lambda, so the arrow recomposes whenever the dropdown
    // opens or closes.
    return { ExposedDropdownMenuDefaults.TrailingIcon(expanded = exDropdown.value) }
}
