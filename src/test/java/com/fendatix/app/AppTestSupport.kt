package com.fendatix.app

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import com.fendatix.app.data.database.AppDatabase
import com.fendatix.app.data.entity.UserProfile
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

/**
 * Closes and forgets the database singleton, which would otherwise outlive the test's
 * application and carry its rows into the next test. Give it a lower rule order than the
 * activity rule.
 */
class FreshDatabaseRule : ExternalResource() {
    override fun before() = reset()
    override fun after() = reset()
    private fun reset() {
        val field = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }
}

val AndroidComposeTestRule<*, MainActivity>.app get() = activity.application as BodyLogApplication

/** Lets the splash play out. */
fun ComposeTestRule.skipSplash() {
    mainClock.advanceTimeBy(4_000)
    waitForIdle()
}

/** Waits until some node shows the text (Room delivers on its own threads). */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }

/** Skips onboarding: a completed profile, then past the splash to Home. */
fun AndroidComposeTestRule<*, MainActivity>.startOnHome(profile: UserProfile = UserProfile(name = "Sam", onboardingComplete = true)) {
    runBlocking { app.repository.saveProfile(profile) }
    skipSplash()
    waitForText("Settings")
}
