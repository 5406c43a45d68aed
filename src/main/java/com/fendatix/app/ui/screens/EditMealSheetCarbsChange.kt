/*
 * Stores each new carbs text value verbatim in the held MutableState, without parsing.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class EditMealSheetCarbsChange(private val carbsState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        carbsState.value = value
    }
}
