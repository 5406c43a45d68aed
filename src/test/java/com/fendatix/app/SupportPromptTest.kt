/*
 * Checks the support prompt on the home screen. showPrompt backdates the first-use time in the
 * prompt's shared preferences and saves five measurements, after which the prompt appears. The two
 * tests dismiss it in the two ways offered and then confirm that one more save does not bring it
 * back.
 */
package com.fendatix.app

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.fendatix.app.data.entity.BodyMeasurement
import com.fendatix.app.ui.viewmodel.FitnessViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SupportPromptTest {
    @get:Rule(order = 0) val fresh = FreshDatabaseRule()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each read goes to the current activity's preferences.
     */
    private val prefs get() = rule.activity.getSharedPreferences("support_prompt", Context.MODE_PRIVATE)

    /** Saves measurements one at a time, each counted by the prompt manager before the next. */
    private fun saveMeasurements(count: Int) {
        val vm = ViewModelProvider(rule.activity, FitnessViewModel.Factory(rule.app.repository))[FitnessViewModel::class.java]
        repeat(count) {
            val before = prefs.getInt("actions", 0)
            vm.logMeasurement(BodyMeasurement(weight = 180f))
            // Waits for the counter to rise by one, so no save is still uncounted when the next
            // one starts.
            rule.waitUntil(10_000) { prefs.getInt("actions", 0) == before + 1 }
        }
        rule.waitForIdle()
    }

    private fun promptShown() = rule.onAllNodesWithText("Support The Hunt").fetchSemanticsNodes().isNotEmpty()

    /** Home, with first use 4 days back and 5 saves: the prompt is due. */
    private fun showPrompt() {
        rule.startOnHome()
        // commit writes before returning, so the backdated time is in place before the saves.
        prefs.edit().putLong("first_use", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)).commit()
        saveMeasurements(5)
        rule.waitForText("Support The Hunt")
    }

    @Test fun maybeLaterPostpones() {
        showPrompt()
        rule.onNodeWithText("Maybe later").performClick()
        rule.waitUntil(10_000) { !promptShown() }
        saveMeasurements(1)
        assertFalse(promptShown())
    }

    @Test fun supportOpensPageAndEndsPrompts() {
        showPrompt()
        // The button's text, which differs from the prompt title that promptShown looks for.
        rule.onNodeWithText("\u2764\uFE0F  Support The Hunt").performClick()
        // Support opens a page through a view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(rule.activity).nextStartedActivity.action)
        rule.waitUntil(10_000) { !promptShown() }
        saveMeasurements(1)
        assertFalse(promptShown())
    }
}
