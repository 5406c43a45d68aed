/*
 * Tests the Train tab: the weekly list of day routines, and adding, toggling and deleting an
 * exercise on a day. It also covers browsing, filtering and adding from the exercise library
 * dialog, and logging a day's session into the strength log. Helpers find nodes by text, and
 * waitGone polls for up to ten seconds. The library checks read positions from the dialog list's
 * key-to-index semantics rather than from what is on screen.
 */
package com.fendatix.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.state.ToggleableState
import com.fendatix.app.data.entity.StrengthLog
import com.fendatix.app.data.entity.TemplateExercise
import com.fendatix.app.data.library.ExerciseLibraryData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkoutsTest {
    @get:Rule(order = 0) val fresh = FreshDatabaseRule()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private val days = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")

    private fun openTrain() {
        rule.onNodeWithText("Train").performClick()
        rule.waitForText("Monday")
    }

    /**
     * Appends, so the fields are expected to start empty; scrolling is optional, for forms taller
     * than the screen.
     */
    private fun type(label: String, text: String, scroll: Boolean = false) =
        rule.onNodeWithText(label).apply { if (scroll) performScrollTo() }.performTextInput(text)

    private fun waitGone(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /**
     * Restricted to the dialog so that the Train list behind it, which also scrolls by index, is
     * not matched.
     */
    private fun libraryList() = rule.onNode(hasScrollToIndexAction() and hasAnyAncestor(isDialog()))

    /** Position of a library exercise in the shown list, -1 when it is not listed. */
    private fun indexOf(id: String) =
        libraryList().fetchSemanticsNode().config[SemanticsProperties.IndexForKey](id)

    @Test fun dayRoutine() {
        rule.startOnHome()
        openTrain()
        // Each day sits above the next; scrolling brings the lower one in, the upper stays beside it.
        val list = rule.onNode(hasScrollToIndexAction())
        // Pairs neighbouring days, from Monday with Tuesday through to Saturday with Sunday.
        days.zipWithNext().forEach { (upper, lower) ->
            list.performScrollToNode(hasText(lower))
            assertTrue(top(upper) < top(lower))
        }
        // Scrolls back to the top so Monday can be clicked.
        list.performScrollToIndex(0)
        rule.onNodeWithText("Monday").performClick()
        rule.waitForText("No exercises yet", substring = true)

        rule.onNodeWithText("Add Exercise").performClick()
        rule.onNodeWithText("Add to Mon").performClick()
        // Adding with an empty name is refused with a message.
        rule.waitForText("Enter an exercise name.")
        type("Exercise name", "Squat"); type("Sets", "3"); type("Reps", "5"); type("Weight (lbs)", "225")
        rule.onNodeWithText("Add to Mon").performClick()
        rule.waitForText("3 x 5 @ 225 lbs")

        // The added exercise's toggle is the only toggleable node on screen.
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil(10_000) {
            rule.onNode(isToggleable()).fetchSemanticsNode().config[SemanticsProperties.ToggleableState] == ToggleableState.On
        }
        // Closing and reopening Monday shows that the toggle is still on.
        rule.onNodeWithText("Monday").performClick()
        waitGone("Squat")
        rule.onNodeWithText("Monday").performClick()
        rule.waitForText("Squat")
        rule.onNode(isToggleable()).assertIsOn()

        rule.onNodeWithContentDescription("Delete exercise").performClick()
        // Deleting the only exercise brings back the empty message.
        waitGone("Squat")
        rule.waitForText("No exercises yet", substring = true)
    }

    @Test fun library() {
        rule.startOnHome()
        openTrain()
        rule.onNodeWithText("Exercise Library").performClick()
        // isSelectable picks the category chip, not other text reading Arms.
        rule.onNode(hasText("Arms") and isSelectable()).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("curl")
        rule.waitForText("Barbell Curls")
        // With Arms and curl, the wrist curl sits at position 10 and the leg curl is filtered out.
        assertEquals(10, indexOf("wrist_curl"))
        assertEquals(-1, indexOf("leg_curl"))
        libraryList().performScrollToIndex(10)
        rule.waitForText("Wrist Curl")

        rule.onNodeWithContentDescription("Clear search").performClick()
        rule.onNode(hasText("All") and isSelectable()).performClick()
        // With All and no search, the library's last entry is listed at position 80.
        rule.waitUntil(10_000) { indexOf(ExerciseLibraryData.all.last().id) == 80 }
        libraryList().performScrollToIndex(80)
        rule.waitForText(ExerciseLibraryData.all.last().name)
        libraryList().performScrollToIndex(0)

        val bench = ExerciseLibraryData.findById("barbell_bench_press")!!
        rule.onNodeWithText("Barbell Bench Press").performClick()
        rule.waitForText(bench.steps[0])
        // Steps are numbered, starting at 1.
        rule.onNodeWithText("1").assertExists()
        rule.onNodeWithText("\u2022 " + bench.commonMistakes[0]).performScrollTo()
        rule.onNodeWithText("\u2022 " + bench.tips[0]).performScrollTo()
        // Picks Wednesday as the target day.
        rule.onNodeWithText("Wed").performScrollTo().performClick()
        type("Sets", "4", scroll = true); type("Reps", "8", scroll = true); type("Notes", "pause at top", scroll = true)
        rule.onNodeWithText("Add to Wed").performScrollTo().performClick()

        // Adding closes the details, so the first step disappears.
        waitGone(bench.steps[0])
        rule.onNodeWithText("Wednesday").performClick()
        rule.waitForText("4 x 8")
        rule.onNodeWithText("pause at top").assertExists()
        // The details icon on the saved row opens the same step list.
        rule.onNodeWithContentDescription("Exercise details").performClick()
        rule.waitForText(bench.steps[0])
    }

    @Test fun logSession() {
        rule.startOnHome()
        runBlocking {
            // first { it.size == 7 } waits for all seven days to be seeded before picking
            // Wednesday.
            val wed = rule.app.repository.allTemplates.first { it.size == 7 }.first { it.name == "Wednesday" }
            rule.app.repository.insertTemplateExercise(TemplateExercise(templateId = wed.id,
                name = "Barbell Bench Press", targetSets = 4, targetReps = 8, libraryExerciseId = "barbell_bench_press"))
        }
        openTrain()
        rule.onNodeWithText("Wednesday").performClick()
        rule.onNodeWithText("Log Wednesday's Session").performClick()
        type("Weight (lbs)", "135")
        rule.onNodeWithText("Save Session").performClick()

        rule.waitUntil(10_000) { runBlocking { rule.app.repository.allStrengthLogs.first() }.isNotEmpty() }
        val log = runBlocking { rule.app.repository.allStrengthLogs.first() }.single()
        // Sets and reps come from the template's targets and the weight from the session form; id
        // and date are taken from the log itself.
        assertEquals(StrengthLog(id = log.id, date = log.date, exerciseName = "Barbell Bench Press", category = "Chest",
            weightLbs = 135f, reps = 8, sets = 4, cleanForm = true), log)

        // The logged exercise then shows up in the Progress picker and on the Log screen's
        // Strength tab.
        rule.onNodeWithText("Progress").performClick()
        rule.waitForText("Select exercise")
        rule.onNodeWithText("Select exercise").performScrollTo().performClick()
        rule.waitForText("Barbell Bench Press")

        rule.onNodeWithText("Log").performClick()
        rule.onNodeWithText("Strength").performClick()
        rule.waitForText("Barbell Bench Press")
    }
}
