/*
 * Builds the edited meal from the sheet's text states and hands it to onSave when invoked. It
 * starts from a copy of the original log, so fields not listed here keep that log's values. Every
 * state is read at call time rather than at construction, so the saved meal reflects the latest
 * edits.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.fendatix.app.data.entity.NutritionLog

internal class EditMealSheetSaveAction(
    private val onSave: (NutritionLog) -> Unit,
    private val log: NutritionLog,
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
    override fun invoke() {
        // Blank names or notes become null, and so does any number that fails to parse. For
        // example, "250" gives 250 calories, but "250.5" or "" gives null. The float fields accept
        // decimals, so "12.5" protein is kept as 12.5.
        onSave(log.copy(
            mealName      = mealNameState.value.takeIf { it.isNotBlank() },
            calories      = caloriesState.value.toIntOrNull(),
            proteinG      = proteinState.value.toFloatOrNull(),
            carbsG        = carbsState.value.toFloatOrNull(),
            fatG          = fatState.value.toFloatOrNull(),
            waterL        = waterState.value.toFloatOrNull(),
            fiberG        = fiberState.value.toFloatOrNull(),
            sugarG        = sugarState.value.toFloatOrNull(),
            sodiumMg      = sodiumState.value.toFloatOrNull(),
            cholesterolMg = cholesterolState.value.toFloatOrNull(),
            caffeineMg    = caffeineState.value.toFloatOrNull(),
            notes         = notesState.value.takeIf { it.isNotBlank() },
        ))
    }
}
