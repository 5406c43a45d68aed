package com.fendatix.app.util

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * Decides when to ask for support. The prompt is due once first use is at least three days old
 * and at least five actions have been completed since then; Maybe later restarts both counts
 * from now, and Support ends the prompts for good.
 */
class SupportPromptManager(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Stores the first-use time once; later calls keep the first value. */
    fun recordFirstUse() {
        if (!prefs.contains(KEY_FIRST_USE)) {
            prefs.edit().putLong(KEY_FIRST_USE, System.currentTimeMillis()).apply()
        }
    }

    /** Counts one completed action and tells whether the prompt is due now. */
    fun shouldShowPrompt(): Boolean {
        val actions = prefs.getInt(KEY_ACTIONS, 0) + 1
        prefs.edit().putInt(KEY_ACTIONS, actions).apply()
        if (prefs.getBoolean(KEY_SUPPORTED, false) || !prefs.contains(KEY_FIRST_USE)) return false
        val since = prefs.getLong(KEY_POSTPONED_AT, prefs.getLong(KEY_FIRST_USE, 0L))
        return System.currentTimeMillis() - since >= WAIT_MS && actions >= MIN_ACTIONS
    }

    fun onMaybeLater() {
        prefs.edit()
            .putLong(KEY_POSTPONED_AT, System.currentTimeMillis())
            .putInt(KEY_ACTIONS, 0)
            .apply()
    }

    fun onSupport() {
        prefs.edit().putBoolean(KEY_SUPPORTED, true).apply()
    }

    companion object {
        const val PREFS_NAME = "support_prompt"
        const val KEY_FIRST_USE = "first_use"
        const val KEY_POSTPONED_AT = "postponed_at"
        const val KEY_ACTIONS = "actions"
        const val KEY_SUPPORTED = "supported"
        private val WAIT_MS = TimeUnit.DAYS.toMillis(3)
        private const val MIN_ACTIONS = 5
    }
}
