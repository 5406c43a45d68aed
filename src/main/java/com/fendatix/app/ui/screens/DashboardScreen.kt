package com.fendatix.app.ui.screens

// TEMPORARY placeholder so the project compiles while the real screens are written.
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fendatix.app.data.entity.BodyMeasurement
import com.fendatix.app.data.entity.NutritionGoal
import com.fendatix.app.data.entity.TemplateExercise
import com.fendatix.app.data.entity.UserProfile
import com.fendatix.app.data.entity.WorkoutTemplate
import com.fendatix.app.data.library.LibraryExercise
import com.fendatix.app.ui.viewmodel.FitnessViewModel
import com.fendatix.app.ui.viewmodel.NutritionViewModel

@Composable
fun DashboardScreen(vm: FitnessViewModel, nutritionVm: NutritionViewModel, padding: PaddingValues) { Text("Dashboard") }
