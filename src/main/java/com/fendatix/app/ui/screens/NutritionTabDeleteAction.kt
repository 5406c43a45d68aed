/*
 * When invoked, passes the one log this instance was built with to the view model's delete call.
 */
package com.fendatix.app.ui.screens

import com.fendatix.app.data.entity.NutritionLog
import com.fendatix.app.ui.viewmodel.NutritionViewModel

internal class NutritionTabDeleteAction(
    private val viewModel: NutritionViewModel,
    private val log: NutritionLog
) : () -> Unit {
    override fun invoke() { viewModel.deleteLog(log) }
}
