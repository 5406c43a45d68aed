/*
 * Checks the daily nutrition goal derived from a profile, as plain unit tests with no Android
 * runtime.
 */
package com.fendatix.app

import com.fendatix.app.data.entity.UserProfile
import com.fendatix.app.ui.screens.computeNutritionGoal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NutritionGoalTest {
    @Test fun maleBuildMuscle() {
        val goal = computeNutritionGoal(UserProfile(gender = "Male", age = 30, heightInches = 70f, weightLbs = 180f,
            goal = "Build Muscle", activityLevel = "Moderately Active"))
        assertEquals(3063, goal.calories)
        // Protein is one gram per pound of body weight here. Fat takes a quarter of the calories
        // at 9 kcal a gram, and carbs take the rest after protein's 720 kcal (180 g x 4), at 4
        // kcal a gram.
        assertEquals(180f, goal.proteinG!!, 0.01f)
        assertEquals(3063 * 0.25f / 9f, goal.fatG!!, 0.01f)
        assertEquals((3063 - 720 - 3063 * 0.25f) / 4f, goal.carbsG!!, 0.01f)
        assertEquals(5.94f, goal.waterL!!, 0.001f)
        assertNull(goal.fiberG)
    }

    @Test fun femaleLoseFat() {
        // 10 x 63.504 + 6.25 x 162.56 - 5 x 25 - 161 = 1365.04; x 1.375 - 500 = 1376.9
        val goal = computeNutritionGoal(UserProfile(gender = "Female", age = 25, heightInches = 64f, weightLbs = 140f,
            goal = "Lose Fat", activityLevel = "Lightly Active"))
        assertEquals(1377, goal.calories)
        assertEquals(140f, goal.proteinG!!, 0.01f)
    }
}
