/*
 * Stores each new calories text value verbatim in the held MutableState, without any parsing.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class EditMealSheetCaloriesChange(private val caloriesState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        caloriesState.value = value
    }
}
