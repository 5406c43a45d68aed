/*
 * Builds the app's bottom-tab shell. The five Screen entries in TABS become bar items, and the
 * NavHost gets its destinations from the builder returned by AppNavigationNavHost, which is handed
 * both view models, the Scaffold's inner padding and onEditProfile. A tab is highlighted by
 * comparing the current back-stack entry's route with its own route. dashboardContent and
 * logContent wrap DashboardScreen and LogScreen and pass the same three arguments through.
 */
package com.fendatix.app.ui.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.fendatix.app.ui.screens.DashboardScreen
import com.fendatix.app.ui.screens.LogScreen
import com.fendatix.app.ui.viewmodel.FitnessViewModel
import com.fendatix.app.ui.viewmodel.NutritionViewModel

/**
 * The order here is the left-to-right order of the bar items.
 */
private val TABS = listOf(Screen.Dashboard, Screen.Log, Screen.Workouts, Screen.Progress, Screen.Settings)

/**
 * The tabs: a bottom bar over a NavHost that starts at Home. Switching tabs keeps one entry per
 * tab on the back stack.
 */
@Composable
fun AppNavigation(
    viewModel: FitnessViewModel,
    nutritionViewModel: NutritionViewModel,
    onEditProfile: () -> Unit,
) {
    val navController = rememberNavController()
    // This is observed as State, so the bar recomposes and moves the highlight whenever the
    // destination changes. It is null before the first entry, so no item is selected then.
    val backStackEntry by navController.currentBackStackEntryAsState()
    Scaffold(
        bottomBar = {
            NavigationBar {
                TABS.forEach { screen ->
                    NavigationBarItem(
                        selected = backStackEntry?.destination?.route == screen.route,
                        onClick = {
                            navController.navigate(screen.route) {
                                // Pops back to the start destination and saves the state of the
                                // popped tab. The stack therefore never holds more than the start
                                // plus one tab.
                                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                // Tapping the tab already shown reuses its entry instead of
                                // pushing a copy.
                                launchSingleTop = true
                                // Brings back the state that was saved when this tab was last
                                // left.
                                restoreState = true
                            }
                        },
                        icon = { Icon(screen.icon, contentDescription = null) },
                        label = { Text(screen.label) },
                    )
                }
            }
        }
    ) { innerPadding ->
        NavHost(
            navController = navController,
            startDestination = Screen.Dashboard.route,
            builder = AppNavigationNavHost(viewModel, nutritionViewModel, innerPadding, onEditProfile),
        )
    }
}

@Composable
internal fun dashboardContent(vm: FitnessViewModel, nutritionVm: NutritionViewModel, padding: PaddingValues) =
    DashboardScreen(vm, nutritionVm, padding)

@Composable
internal fun logContent(vm: FitnessViewModel, nutritionVm: NutritionViewModel, padding: PaddingValues) =
    LogScreen(vm, nutritionVm, padding)
