/*
 * Builds a new goal from the goals sheet's ten text states and passes it to onSave when invoked.
 * The values are read at call time, so the goal reflects the latest edits.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.fendatix.app.data.entity.NutritionGoal

internal class GoalsSheetSaveAction(
    private val onSave: (NutritionGoal) -> Unit,
    private val caloriesState: MutableState<String>,
    private val proteinState: MutableState<String>,
    private val carbsState: MutableState<String>,
    private val fatState: MutableState<String>,
    private val waterState: MutableState<String>,
    private val fiberState: MutableState<String>,
    private val sugarMaxState: MutableState<String>,
    private val sodiumMaxState: MutableState<String>,
    private val cholMaxState: MutableState<String>,
    private val caffeineMaxState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Any number that fails to parse becomes null. For example, calories "2000" gives 2000,
        // but "2000.5" or "" gives null, while the float fields accept "2.5".
        onSave(NutritionGoal(
            calories   = caloriesState.value.toIntOrNull(),
            proteinG   = proteinState.value.toFloatOrNull(),
            carbsG     = carbsState.value.toFloatOrNull(),
            fatG       = fatState.value.toFloatOrNull(),
            waterL     = waterState.value.toFloatOrNull(),
            fiberG     = fiberState.value.toFloatOrNull(),
            sugarMaxG  = sugarMaxState.value.toFloatOrNull(),
            sodiumMaxMg = sodiumMaxState.value.toFloatOrNull(),
            cholesterolMaxMg = cholMaxState.value.toFloatOrNull(),
            caffeineMaxMg = caffeineMaxState.value.toFloatOrNull(),
        ))
    }
}
