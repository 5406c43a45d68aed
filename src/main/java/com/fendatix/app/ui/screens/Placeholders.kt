package com.fendatix.app.ui.screens

// TEMPORARY placeholders so the project compiles while the real screens are written.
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
fun OnboardingScreen(existingProfile: UserProfile? = null, onComplete: (UserProfile, NutritionGoal) -> Unit, onCancel: (() -> Unit)? = null) { Text("Onboarding") }

@Composable
fun DashboardScreen(vm: FitnessViewModel, nutritionVm: NutritionViewModel, padding: PaddingValues) { Text("Dashboard") }

@Composable
fun LogScreen(vm: FitnessViewModel, nutritionVm: NutritionViewModel, padding: PaddingValues) { Text("Log") }

@Composable
fun EditMeasurementSheet(measurement: BodyMeasurement, onDismiss: () -> Unit, onSave: (BodyMeasurement) -> Unit) { Text("Edit") }

@Composable
fun WorkoutsScreen(vm: FitnessViewModel, padding: PaddingValues) { Text("Workouts") }

@Composable
internal fun DayExerciseRow(exercise: TemplateExercise, onLog: () -> Unit, onInfoClick: (() -> Unit)?) { Text(exercise.name) }

@Composable
internal fun RowScope.DaySectionButtonLabel(template: WorkoutTemplate) { Text(template.name) }

@Composable
internal fun LibraryExerciseCard(exercise: LibraryExercise, onClick: () -> Unit) { Text(exercise.name) }
