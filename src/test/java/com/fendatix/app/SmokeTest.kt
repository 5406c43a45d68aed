package com.fendatix.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @get:Rule(order = 0) val fresh = FreshDatabaseRule()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    @Test fun tabs() {
        rule.startOnHome()
        rule.onNodeWithText("Train").performClick()
        rule.waitForText("Workouts")
        rule.onNodeWithText("Progress").performClick()
        rule.waitForText("Timeframe", substring = true)
    }

    @Test fun fresh() {
        rule.skipSplash()
        rule.waitForText("Set Up Your Profile")
    }
}
