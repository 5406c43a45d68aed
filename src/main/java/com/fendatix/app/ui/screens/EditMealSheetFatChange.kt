/*
 * Stores each new fat text value verbatim in the held MutableState, without parsing.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class EditMealSheetFatChange(private val fatState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        fatState.value = value
    }
}
