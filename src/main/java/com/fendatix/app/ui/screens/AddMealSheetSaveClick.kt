/*
 * When invoked, turns the current text of every meal field into one NutritionLog and passes it to
 * onSave. Each state is read at call time, so a click sees the latest typed text. Nothing here
 * validates input, rejects it or reports errors.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

import com.fendatix.app.data.entity.NutritionLog

internal class AddMealSheetSaveClick(
    private val onSave: (NutritionLog) -> Unit,
    private val mealNameState: MutableState<String>,
    private val caloriesState: MutableState<String>,
    private val proteinState: MutableState<String>,
    private val carbsState: MutableState<String>,
    private val fatState: MutableState<String>,
    private val waterState: MutableState<String>,
    private val fiberState: MutableState<String>,
    private val sugarState: MutableState<String>,
    private val sodiumState: MutableState<String>,
    private val cholesterolState: MutableState<String>,
    private val caffeineState: MutableState<String>,
    private val notesState: MutableState<String>
) : () -> Unit {
    /**
     * Fields that cannot be parsed become null instead of throwing. Calories uses toIntOrNull, so
     * "250" gives 250, while "250.5", "" and "3000000000" give null. The float fields give null
     * for text such as "1,5". A blank name or blank notes become null, and any other text is kept
     * untrimmed.
     */
    override fun invoke() {
        onSave(
            NutritionLog(
                mealName = mealNameState.value.ifBlank { null },
                calories = caloriesState.value.toIntOrNull(),
                proteinG = proteinState.value.toFloatOrNull(),
                carbsG = carbsState.value.toFloatOrNull(),
                fatG = fatState.value.toFloatOrNull(),
                waterL = waterState.value.toFloatOrNull(),
                fiberG = fiberState.value.toFloatOrNull(),
                sugarG = sugarState.value.toFloatOrNull(),
                sodiumMg = sodiumState.value.toFloatOrNull(),
                cholesterolMg = cholesterolState.value.toFloatOrNull(),
                caffeineMg = caffeineState.value.toFloatOrNull(),
                notes = notesState.value.takeIf { it.isNotBlank() }
            )
        )
    }
}
