package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Raw text only; unparsable carbs become null when saved, not zero.
 */
internal class AddMealSheetCarbsChange(private val carbsDelegate: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        carbsDelegate.value = value
    }
}
