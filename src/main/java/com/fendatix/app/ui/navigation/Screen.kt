/*
 * Lists the app's navigation destinations, each pairing a route string with a display label and an
 * icon, so all three travel together wherever a destination is referenced.
 */
package com.fendatix.app.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ShowChart
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Sealed, so the five objects below are the only Screen values and a when over them can be
 * exhaustive.
 */
sealed class Screen(val route: String, val label: String, val icon: ImageVector) {
    object Dashboard   : Screen("dashboard",   "Home",     Icons.Filled.Home)
    object Log         : Screen("log",         "Log",      Icons.Filled.Edit)
    /**
     * The auto-mirrored chart icon flips horizontally in right-to-left layouts.
     */
    object Progress    : Screen("progress",    "Progress", Icons.AutoMirrored.Filled.ShowChart)
    object Workouts    : Screen("workouts",    "Train",    Icons.Filled.FitnessCenter)
    object Settings    : Screen("settings",    "Settings", Icons.Filled.Settings)
}
