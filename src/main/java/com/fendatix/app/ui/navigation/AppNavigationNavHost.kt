/*
 * Implements the NavGraphBuilder function type, so an instance can be passed wherever a
 * graph-building lambda is expected. Calling it adds five composable routes keyed by Screen
 * routes, and each destination renders its screen with the view models and padding captured at
 * construction.
 */
package com.fendatix.app.ui.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.fendatix.app.ui.screens.ProgressScreen
import com.fendatix.app.ui.screens.SettingsScreen
import com.fendatix.app.ui.screens.WorkoutsScreen
import com.fendatix.app.ui.viewmodel.FitnessViewModel
import com.fendatix.app.ui.viewmodel.NutritionViewModel

/**
 * Registers one destination per top-level screen in the NavHost graph.
 */
internal class AppNavigationNavHost(
    private val vm: FitnessViewModel,
    private val nutritionVm: NutritionViewModel,
    private val padding: PaddingValues,
    private val onEditProfile: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    /**
     * All destinations receive the same two view model instances held by this object, so state in
     * them is shared across routes.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.composable(Screen.Dashboard.route) { dashboardContent(vm, nutritionVm, padding) }
        navGraphBuilder.composable(Screen.Log.route) { logContent(vm, nutritionVm, padding) }
        // Workouts takes only the fitness view model, not the nutrition one.
        navGraphBuilder.composable(Screen.Workouts.route) { WorkoutsScreen(vm, padding) }
        navGraphBuilder.composable(Screen.Progress.route) { ProgressScreen(vm, nutritionVm, padding) }
        // Only Settings receives onEditProfile, so profile editing starts from this destination
        // alone.
        navGraphBuilder.composable(Screen.Settings.route) { SettingsScreen(vm, nutritionVm, padding, onEditProfile) }
    }
}
