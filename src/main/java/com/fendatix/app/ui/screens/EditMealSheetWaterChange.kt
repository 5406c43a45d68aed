/*
 * Stores each new water text value verbatim in the held MutableState, without parsing.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class EditMealSheetWaterChange(private val waterState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        waterState.value = value
    }
}
