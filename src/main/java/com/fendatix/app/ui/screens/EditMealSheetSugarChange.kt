/*
 * Stores each new sugar text value verbatim in the held MutableState, without parsing.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class EditMealSheetSugarChange(private val sugarState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        sugarState.value = value
    }
}
