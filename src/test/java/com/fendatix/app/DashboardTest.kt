/*
 * Drives the home screen under Robolectric and checks that it reacts to data written through the
 * view models. It starts from the empty state, then checks the calorie percentage, the latest body
 * weight and the latest strength entry. Each check waits for its text to appear, because the
 * screen updates some time after the write rather than at once.
 */
package com.fendatix.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import com.fendatix.app.data.entity.BodyMeasurement
import com.fendatix.app.data.entity.NutritionGoal
import com.fendatix.app.data.entity.NutritionLog
import com.fendatix.app.data.entity.StrengthLog
import com.fendatix.app.ui.viewmodel.FitnessViewModel
import com.fendatix.app.ui.viewmodel.NutritionViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * Order 0 wraps order 1, so this rule is in place before the activity is launched.
     */
    @get:Rule(order = 0) val fresh = FreshDatabaseRule()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    @Test fun home() {
        rule.startOnHome()
        rule.waitForText("Welcome back, Sam")
        rule.onNodeWithText("0%").assertExists()
        rule.onNodeWithText("No measurements yet.").assertExists()

        val nutritionVm = ViewModelProvider(rule.activity, NutritionViewModel.Factory(rule.app.nutritionRepository))[NutritionViewModel::class.java]
        nutritionVm.saveGoal(NutritionGoal(calories = 3000))
        nutritionVm.logMeal(NutritionLog(calories = 1500))
        // 1500 of a 3000 kcal goal is 50%.
        rule.waitForText("50%")

        val vm = ViewModelProvider(rule.activity, FitnessViewModel.Factory(rule.app.repository))[FitnessViewModel::class.java]
        val now = System.currentTimeMillis()
        vm.logMeasurement(BodyMeasurement(date = now - 60_000, weight = 180f))
        vm.logMeasurement(BodyMeasurement(date = now, weight = 178f))
        // Only the newer entry, dated a minute after the other, is shown as the current weight.
        rule.waitForText("178 lbs")
        rule.onNodeWithText("180 lbs").assertDoesNotExist()

        vm.logStrength(StrengthLog(exerciseName = "Bench Press", category = "Chest", weightLbs = 135f, reps = 10, sets = 3, cleanForm = true))
        rule.waitForText("Bench Press")
        rule.onNodeWithText("135 lbs · 3 x 10").assertExists()
    }
}
