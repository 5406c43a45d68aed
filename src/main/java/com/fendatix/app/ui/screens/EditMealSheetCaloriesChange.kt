package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Keeps raw text so partial entries stay editable; no parsing happens here.
 */
internal class EditMealSheetCaloriesChange(private val caloriesDelegate: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        caloriesDelegate.value = value
    }
}
