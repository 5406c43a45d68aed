package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Writing the state recomposes readers; the text is stored without any validation.
 */
internal class EditMealSheetMealNameChange(private val mealNameDelegate: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        mealNameDelegate.value = value
    }
}
