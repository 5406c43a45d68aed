/*
 * Draws the dropdown's standard trailing icon, whose look follows the shared expanded flag; the
 * opt-in is required because this Material 3 menu API is experimental.
 */
package com.fendatix.app.ui.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class ExerciseTrailingIcon(private val exerciseExpanded: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = exerciseExpanded.value)
    }
}
