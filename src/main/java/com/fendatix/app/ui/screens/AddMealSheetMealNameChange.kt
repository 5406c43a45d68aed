package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Stores the raw text unchecked; blank or invalid input is handled only at save.
 */
internal class AddMealSheetMealNameChange(private val mealNameDelegate: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        mealNameDelegate.value = value
    }
}
