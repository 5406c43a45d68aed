/*
 * Stores each new cholesterol text value verbatim in the held MutableState, without any parsing.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class AddMealSheetCholesterolChange(private val cholesterolState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        cholesterolState.value = value
    }
}
