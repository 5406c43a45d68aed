/*
 * Wipes fitness and nutrition data through both view models as one no-argument callback.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

import com.fendatix.app.ui.viewmodel.FitnessViewModel
import com.fendatix.app.ui.viewmodel.NutritionViewModel

internal class ClearAllDataAction(
  private val vm: FitnessViewModel,
  private val nutritionVm: NutritionViewModel,
  private val showClearConfirm: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    vm.clearAllData()
    nutritionVm.clearAll()
    // Reset after both clears, closing the confirmation that ShowClearConfirmAction sets true.
    showClearConfirm.value = false
  }
}
