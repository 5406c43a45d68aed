/*
 * When invoked, marks the captured log as the one being edited by storing it in the shared editing
 * state.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.fendatix.app.data.entity.NutritionLog

internal class NutritionTabEditAction(
    private val log: NutritionLog,
    private val editingLogState: MutableState<NutritionLog?>
) : () -> Unit {
    override fun invoke() {
        editingLogState.value = log
    }
}
