/*
 * Walks through the first-run profile form and the later edit flow from Settings. firstRun starts
 * with no profile, checks that an empty save is refused, fills and saves the form, then reads the
 * nutrition goal stored after saving. editProfile starts from a finished profile and checks that
 * Save keeps changes while Cancel and the Back key drop them.
 */
package com.fendatix.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.fendatix.app.data.entity.UserProfile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule(order = 0) val fresh = FreshDatabaseRule()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private fun tap(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()
    /**
     * Clears first, because performTextInput appends to whatever the field already holds.
     */
    private fun type(label: String, text: String) =
        rule.onNodeWithText(label).performScrollTo().apply { performTextClearance() }.performTextInput(text)

    @Test fun firstRun() {
        rule.skipSplash()
        rule.waitForText("Set Up Your Profile")
        tap("Save")
        rule.onNodeWithText("Please enter your name.").assertExists()

        type("Name", "Sam"); tap("Male"); type("Age", "30"); type("Height (in)", "70"); type("Weight (lbs)", "180")
        // Each label is tapped in turn: goal, fitness level, activity level, then two more
        // options.
        listOf("Build Muscle", "Beginner", "Moderately Active", "Arms", "Core").forEach(::tap)
        tap("Save")
        rule.waitForText("Welcome back, Sam")
        listOf("Home", "Log", "Train", "Progress", "Settings").forEach { rule.onNodeWithText(it).assertExists() }

        // The goal is written some time after the save, so this polls until it exists before
        // reading it.
        rule.waitUntil(10_000) { runBlocking { rule.app.nutritionRepository.goal.first() } != null }
        val goal = runBlocking { rule.app.nutritionRepository.goal.first() }!!
        // This is the same profile as NutritionGoalTest's male case, hence 3063 kcal and 180 g
        // protein.
        assertEquals(3063f, goal.calories!!.toFloat(), 1f)
        assertEquals(180f, goal.proteinG!!, 0.01f)

        rule.onNodeWithText("Settings").performClick()
        // Both chosen options are listed together, separated by a comma.
        rule.waitForText("Arms, Core")
    }

    @Test fun editProfile() {
        rule.startOnHome(UserProfile(name = "Sam", gender = "Male", age = 30, heightInches = 70f, weightLbs = 180f,
            goal = "Maintain", fitnessLevel = "Beginner", activityLevel = "Sedentary", onboardingComplete = true))
        rule.onNodeWithText("Settings").performClick()
        tap("Edit Profile")
        rule.waitForText("Save")
        rule.onNodeWithText("Sam").assertExists()
        // The form opens prefilled with the stored name and weight.
        rule.onNodeWithText("180").assertExists()

        type("Name", "Alex")
        tap("Save")
        rule.waitForText("Settings")
        rule.onNodeWithText("Settings").performClick()
        rule.waitForText("Alex")

        tap("Edit Profile")
        rule.waitForText("Cancel")
        type("Name", "Zed")
        tap("Cancel")
        rule.waitForText("Settings")
        rule.onNodeWithText("Settings").performClick()
        // Cancel discarded the typed name, so the stored one is still shown.
        rule.waitForText("Alex")
        rule.onNodeWithText("Zed").assertDoesNotExist()

        // The Back key leaves the edit form as Cancel does, without closing the app.
        tap("Edit Profile")
        rule.waitForText("Cancel")
        type("Name", "Zed")
        // Dispatched on the UI thread, as a real Back key press would be.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText("Welcome back, Alex")
        assertFalse(rule.activity.isFinishing)
    }
}
