/*
 * Stores each new protein text value verbatim in the held MutableState, without any parsing.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class EditMealSheetProteinChange(private val proteinState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        proteinState.value = value
    }
}
