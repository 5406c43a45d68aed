/*
 * Tests toTotals and computeCompliance on NutritionLog and NutritionGoal values that are built in
 * the test, with no database involved.
 */
package com.fendatix.app.ui.viewmodel

import com.fendatix.app.data.entity.NutritionGoal
import com.fendatix.app.data.entity.NutritionLog
import org.junit.Assert.assertEquals
import org.junit.Test

class NutritionComplianceTest {

    @Test
    fun totalsSumEachFieldCountingNullAsZero() {
        val totals = listOf(
            NutritionLog(calories = 350, proteinG = 12f, waterL = 0.5f),
            NutritionLog(calories = null, proteinG = 30f, caffeineMg = 80f),
        ).toTotals()
        // Calories 350 + null gives 350, protein 12 + 30 gives 42, and fields set in only one log
        // carry through unchanged.
        assertEquals(NutritionTotals(calories = 350, proteinG = 42f, waterL = 0.5f, caffeineMg = 80f), totals)
        assertEquals(NutritionTotals(), emptyList<NutritionLog>().toTotals())
    }

    @Test
    fun complianceIsZeroWithoutAGoalOrWithNoGoalFieldSet() {
        assertEquals(0, computeCompliance(NutritionTotals(calories = 2000), null))
        assertEquals(0, computeCompliance(NutritionTotals(calories = 2000), NutritionGoal()))
    }

    @Test
    fun targetsScoreByDistanceEitherWay() {
        val goal = NutritionGoal(calories = 3000)
        // The expected scores fit 1 − |actual − target| / target, floored at 0, so 1500 and 4500
        // are each 1500 away from 3000 and score 0.5.
        assertEquals(50, computeCompliance(NutritionTotals(calories = 1500), goal))
        assertEquals(50, computeCompliance(NutritionTotals(calories = 4500), goal))
        // 9000 is 6000 away from 3000, which gives 1 − 2 = −1, shown as 0.
        assertEquals(0, computeCompliance(NutritionTotals(calories = 9000), goal))
        assertEquals(100, computeCompliance(NutritionTotals(calories = 3000), goal))
        // a zero target counts as not set rather than dividing by zero
        assertEquals(0, computeCompliance(NutritionTotals(), NutritionGoal(calories = 0)))
    }

    @Test
    fun maximaScoreOneUpToTheLimitAndDropPastIt() {
        val goal = NutritionGoal(sugarMaxG = 50f)
        assertEquals(100, computeCompliance(NutritionTotals(sugarG = 50f), goal))
        // Only the amount over the limit counts: 75 is 25 over 50, so 1 − 25/50 = 0.5, while 200
        // is 150 over and floors at 0.
        assertEquals(50, computeCompliance(NutritionTotals(sugarG = 75f), goal))
        assertEquals(0, computeCompliance(NutritionTotals(sugarG = 200f), goal))
    }

    @Test
    fun scoreIsTheRoundedMeanOverTheSetFields() {
        val goal = NutritionGoal(calories = 2000, proteinG = 100f, sodiumMaxMg = 2000f)
        // calories 1.0, protein 0.5, sodium 1.0 -> 83.3
        assertEquals(83, computeCompliance(NutritionTotals(calories = 2000, proteinG = 50f, sodiumMg = 1000f), goal))
    }
}
