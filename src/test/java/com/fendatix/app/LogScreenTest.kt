/*
 * Exercises the Log screen's Body, Strength and Nutrition tabs through the UI. Each test opens a
 * tab from home, fills forms by their field labels, saves, and then waits for list text to appear
 * or disappear. The private helpers share one pattern: scroll the node into view before acting,
 * and use waitGone, which polls for up to ten seconds, because saved or deleted rows change only
 * after the screen recomposes. A few checks read the repositories directly to confirm what was, or
 * was not, stored.
 */
package com.fendatix.app

import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogScreenTest {
    @get:Rule(order = 0) val fresh = FreshDatabaseRule()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private fun openLog(tab: String) {
        rule.startOnHome()
        rule.onNodeWithText("Log").performClick()
        rule.onNodeWithText(tab).performClick()
    }

    /**
     * Replaces rather than appends, so an edit form's prefilled value is overwritten instead of
     * extended.
     */
    private fun type(label: String, text: String) =
        rule.onNodeWithText(label).performScrollTo().performTextReplacement(text)

    private fun save() = rule.onNodeWithText("Save").performScrollTo().performClick()

    /**
     * Substring match, so a row counts as present while any of its text still contains the given
     * piece.
     */
    private fun waitGone(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty() }

    /**
     * A smaller top means higher on screen; the tests use it to check list order.
     */
    private fun top(text: String) = rule.onNodeWithText(text, substring = true).getBoundsInRoot().top

    @Test fun bodyMeasurements() {
        openLog("Body")
        rule.onNodeWithText("Log measurement").performClick()
        type("Weight (lbs)", "180"); type("Waist (in)", "34"); type("Notes", "am"); save()
        rule.waitForText("Weight: 180 lbs", substring = true)
        rule.onNodeWithText("Log measurement").performClick()
        type("Weight (lbs)", "178"); save()
        rule.waitForText("Weight: 178 lbs", substring = true)
        assertTrue("newest first", top("Weight: 178") < top("Weight: 180"))

        // With newest first, index 1 is the 180 lbs entry, so the waist edit lands on it.
        rule.onAllNodesWithContentDescription("Edit measurement")[1].performClick()
        type("Waist (in)", "33"); save()
        rule.waitForText("Waist: 33\"", substring = true)

        // Index 0 is now the 178 lbs entry; deleting it leaves only the 180 lbs one.
        rule.onAllNodesWithContentDescription("Delete measurement")[0].performClick()
        waitGone("Weight: 178")
        rule.onNodeWithText("Weight: 180 lbs", substring = true).assertExists()
    }

    private fun logExercise(name: String, weight: String, reps: String, sets: String) {
        rule.onNodeWithText("Log exercise").performClick()
        type("Exercise", name); type("Weight (lbs, blank = bodyweight)", weight)
        type("Reps", reps); type("Sets", sets); save()
    }

    @Test fun strengthLogs() {
        openLog("Strength")
        logExercise("Bench Press", "135", "8", "3")
        rule.waitForText("3 x 8 @ 135 lbs")
        logExercise("Pull-Up", "", "10", "3")
        rule.waitForText("3 x 10 @ bodyweight")

        // Opens the filter by clicking the only editable text field, then clicks the option inside
        // the popup so the same text in the list below is not matched.
        fun pick(name: String) {
            rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).performClick()
            rule.onNode(hasText(name) and hasAnyAncestor(isPopup())).performClick()
        }
        pick("Bench Press")
        waitGone("Pull-Up")
        rule.onNodeWithText("3 x 8 @ 135 lbs").assertExists()
        pick("All exercises")
        rule.waitForText("3 x 10 @ bodyweight")
        pick("Bench Press")
        waitGone("Pull-Up")
        // Leaving the tab and coming back shows every exercise again, so the filter does not
        // survive the switch.
        rule.onNodeWithText("Body").performClick()
        rule.onNodeWithText("Strength").performClick()
        rule.waitForText("3 x 10 @ bodyweight")
        pick("Bench Press")
        waitGone("Pull-Up")

        rule.onNodeWithContentDescription("Edit Bench Press").performClick()
        type("Weight (lbs, blank = bodyweight)", "140"); save()
        rule.waitForText("3 x 8 @ 140 lbs")
        rule.onNodeWithContentDescription("Delete Bench Press").performClick()
        waitGone("3 x 8 @ 140 lbs")
    }

    /**
     * Each refused save shows its message and writes nothing, which the repository read at the end
     * confirms.
     */
    @Test fun strengthSaveRefusesBlankNameOrReps() {
        openLog("Strength")
        rule.onNodeWithText("Log exercise").performClick()
        type("Reps", "8"); type("Sets", "3"); save()
        rule.waitForText("Enter an exercise name.")
        type("Exercise", "Squat"); rule.onNodeWithText("Reps").performTextClearance(); save()
        rule.waitForText("Enter reps and sets.")
        assertTrue(runBlocking { rule.app.repository.allStrengthLogs.first() }.isEmpty())
    }

    private fun addMeal(name: String, calories: String, protein: String) {
        rule.onNodeWithText("Add meal").performClick()
        type("Meal name", name); type("Calories (kcal)", calories); type("Protein (g)", protein); save()
    }

    @Test fun nutrition() {
        openLog("Nutrition")
        addMeal("Oats", "350", "12")
        addMeal("Shake", "200", "30")
        // Totals sum the meals: 350 + 200 = 550 kcal and 12 + 30 = 42 g protein.
        rule.waitForText("550 kcal")
        rule.onNodeWithText("42 g").assertExists()

        rule.onNodeWithContentDescription("Edit Oats").performClick()
        type("Calories (kcal)", "400"); save()
        // Oats at 400 plus Shake at 200 gives 600; after deleting Shake only 400 remains.
        rule.waitForText("600 kcal")
        rule.onNodeWithContentDescription("Delete Shake").performClick()
        rule.waitForText("400 kcal")

        rule.onNodeWithText("Goals").performClick()
        type("Calories (kcal)", "2000"); save()
        // The goal is shown next to the day's total, as eaten over target.
        rule.waitForText("400 / 2000 kcal")

        // Unparsable calories are stored as no value, not as 0.
        addMeal("Tea", "abc", "")
        rule.waitForText("Tea")
        val tea = runBlocking { rule.app.nutritionRepository.allLogs.first() }.single { it.mealName == "Tea" }
        assertNull(tea.calories)
        // Tea is still saved, beside Oats, giving two logs.
        assertEquals(2, runBlocking { rule.app.nutritionRepository.allLogs.first() }.size)
    }
}
