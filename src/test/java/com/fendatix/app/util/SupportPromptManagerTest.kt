/*
 * Drives SupportPromptManager through the same SharedPreferences file it reads. Each test sets the
 * stored first-use, postponement and action count directly, then calls shouldShowPrompt repeatedly
 * and checks on which call it turns true.
 */
package com.fendatix.app.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SupportPromptManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences(SupportPromptManager.PREFS_NAME, Context.MODE_PRIVATE)
    private val manager = SupportPromptManager(context)

    private fun daysAgo(days: Long) = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)
    /**
     * Each shouldShowPrompt call is counted as one user action, so actions(5) returning true last
     * means the fifth call since the reset is the first one due.
     */
    private fun actions(n: Int) = (1..n).map { manager.shouldShowPrompt() }

    @Test
    fun dueOnlyAfterThreeDaysAndFiveActions() {
        assertEquals(List(6) { false }, actions(6)) // first use never recorded
        // clear() also resets the action count left over from the previous six calls.
        prefs.edit().clear().putLong(SupportPromptManager.KEY_FIRST_USE, daysAgo(2)).apply()
        assertEquals(List(6) { false }, actions(6)) // too early
        prefs.edit().clear().putLong(SupportPromptManager.KEY_FIRST_USE, daysAgo(4)).apply()
        assertEquals(listOf(false, false, false, false, true), actions(5))
    }

    @Test
    fun recordFirstUseKeepsTheFirstTime() {
        prefs.edit().putLong(SupportPromptManager.KEY_FIRST_USE, daysAgo(4)).apply()
        manager.recordFirstUse()
        // daysAgo(4) is computed twice at slightly different moments, so a 5-second tolerance
        // absorbs the gap.
        assertEquals(daysAgo(4).toDouble(), prefs.getLong(SupportPromptManager.KEY_FIRST_USE, 0).toDouble(), 5_000.0)
    }

    @Test
    fun maybeLaterRestartsTheWaitAndSupportEndsPrompts() {
        prefs.edit().putLong(SupportPromptManager.KEY_FIRST_USE, daysAgo(4)).apply()
        assertTrue(actions(5).last())
        manager.onMaybeLater()
        assertFalse(actions(10).any { it })
        // Moving the postponement three days back and zeroing the count makes the prompt due again
        // after five more actions.
        prefs.edit().putLong(SupportPromptManager.KEY_POSTPONED_AT, daysAgo(3)).putInt(SupportPromptManager.KEY_ACTIONS, 0).apply()
        assertEquals(listOf(false, false, false, false, true), actions(5))
        manager.onSupport()
        assertFalse(actions(10).any { it })
    }
}
