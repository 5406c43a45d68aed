/*
 * Stores each new meal name text verbatim in the held MutableState, untrimmed and unchecked.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class EditMealSheetMealNameChange(private val mealNameState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        mealNameState.value = value
    }
}
