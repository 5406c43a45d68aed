package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

import com.fendatix.app.data.entity.NutritionLog

/**
 * Reads every field's current text when clicked, so edits made just before saving are included.
 */
internal class AddMealSheetSaveClick(
    private val onSave: (NutritionLog) -> Unit,
    private val mealNameDelegate: MutableState<String>,
    private val caloriesDelegate: MutableState<String>,
    private val proteinDelegate: MutableState<String>,
    private val carbsDelegate: MutableState<String>,
    private val fatDelegate: MutableState<String>,
    private val waterDelegate: MutableState<String>,
    private val fiberDelegate: MutableState<String>,
    private val sugarDelegate: MutableState<String>,
    private val sodiumDelegate: MutableState<String>,
    private val cholesterolDelegate: MutableState<String>,
    private val caffeineDelegate: MutableState<String>,
    private val notesDelegate: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Empty or unparsable numbers become null, not zero. Calories parse as Int, so "250.5"
        // gives null; other fields accept "12.5" but not "12,5". A blank name or notes, even
        // spaces only, become null; non-blank text is kept untrimmed.
        onSave(
            NutritionLog(
                mealName = mealNameDelegate.value.ifBlank { null },
                calories = caloriesDelegate.value.toIntOrNull(),
                proteinG = proteinDelegate.value.toFloatOrNull(),
                carbsG = carbsDelegate.value.toFloatOrNull(),
                fatG = fatDelegate.value.toFloatOrNull(),
                waterL = waterDelegate.value.toFloatOrNull(),
                fiberG = fiberDelegate.value.toFloatOrNull(),
                sugarG = sugarDelegate.value.toFloatOrNull(),
                sodiumMg = sodiumDelegate.value.toFloatOrNull(),
                cholesterolMg = cholesterolDelegate.value.toFloatOrNull(),
                caffeineMg = caffeineDelegate.value.toFloatOrNull(),
                notes = notesDelegate.value.takeIf { it.isNotBlank() }
            )
        )
    }
}
