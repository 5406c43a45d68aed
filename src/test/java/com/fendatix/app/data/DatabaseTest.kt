/*
 * Tests the app database against real SQLite under Robolectric. The first test writes a version-3
 * schema and rows by hand, closes the file, then opens it through AppDatabase.get and reads the
 * old rows back through the repositories. Those reads pass only if the upgrade keeps the old
 * columns and values and adds the newer columns and tables. The second test opens a new database
 * and checks the seeded weekday templates, then checks that clearAll empties logs, measurements
 * and template exercises while keeping the seven days.
 */
package com.fendatix.app.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.fendatix.app.FreshDatabaseRule
import com.fendatix.app.data.database.AppDatabase
import com.fendatix.app.data.entity.BodyMeasurement
import com.fendatix.app.data.entity.NutritionGoal
import com.fendatix.app.data.entity.StrengthLog
import com.fendatix.app.data.entity.TemplateExercise
import com.fendatix.app.data.entity.UserProfile
import com.fendatix.app.data.repository.FitnessRepository
import com.fendatix.app.data.repository.NutritionRepository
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
class DatabaseTest {
    /**
     * The first test issues plain CREATE TABLE statements, so it needs a bodylog.db that does not
     * already hold these tables.
     */
    @get:Rule val fresh = FreshDatabaseRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun version3DatabaseMigratesTo7KeepingItsRows() {
        // The tables as they stood at version 3, before heightInches, nutrition, libraryExerciseId and the profile
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("bodylog.db").apply { parentFile?.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE body_measurements (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, date INTEGER NOT NULL, weight REAL, leftArm REAL, rightArm REAL, chest REAL, stomach REAL, waist REAL, hips REAL, leftThigh REAL, rightThigh REAL, notes TEXT)")
            db.execSQL("CREATE TABLE workout_templates (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, category TEXT NOT NULL, dayOfWeek INTEGER)")
            db.execSQL("CREATE TABLE strength_logs (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, date INTEGER NOT NULL, exerciseName TEXT NOT NULL, category TEXT NOT NULL, weightLbs REAL, reps INTEGER NOT NULL, sets INTEGER NOT NULL, cleanForm INTEGER NOT NULL, notes TEXT)")
            db.execSQL("CREATE TABLE template_exercises (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, templateId INTEGER NOT NULL, name TEXT NOT NULL, targetSets INTEGER, targetReps INTEGER, targetWeight REAL, notes TEXT, isCompleted INTEGER NOT NULL, orderIndex INTEGER NOT NULL)")
            db.execSQL("INSERT INTO body_measurements (date, weight, waist) VALUES (1000, 180.5, 34)")
            db.execSQL("INSERT INTO workout_templates (name, category, dayOfWeek) VALUES ('Monday', 'day', 1)")
            db.execSQL("INSERT INTO strength_logs (date, exerciseName, category, weightLbs, reps, sets, cleanForm) VALUES (2000, 'Squat', 'Legs', 225, 5, 3, 1)")
            db.execSQL("INSERT INTO template_exercises (templateId, name, targetSets, isCompleted, orderIndex) VALUES (1, 'Squat', 3, 0, 0)")
            // This sets the file's user_version header, and use closes the file before AppDatabase
            // opens it, so the upgrade starts from 3.
            db.version = 3
        }
        val db = AppDatabase.get(context)
        val repo = FitnessRepository(db)
        runBlocking {
            val m = repo.allMeasurements.first().single()
            // Floats are compared exactly; 180.5 and 34 are both exact in a float, and the integer
            // 34 stored in the REAL waist column reads back as 34f.
            assertEquals(180.5f, m.weight)
            assertEquals(34f, m.waist)
            // Columns that did not exist at version 3 must come back null for the old row, not
            // take some other default.
            assertNull(m.heightInches)
            assertEquals("Squat", repo.allStrengthLogs.first().single().exerciseName)
            // Template id 1 is the 'Monday' row inserted above, the only template in the file.
            val ex = repo.exercisesForTemplate(1).first().single()
            assertEquals(3, ex.targetSets)
            assertNull(ex.libraryExerciseId)
            // the tables added by migrations take rows
            NutritionRepository(db).saveGoal(NutritionGoal(calories = 2000))
            assertEquals(2000, NutritionRepository(db).goal.first()?.calories)
            repo.saveProfile(UserProfile(name = "Sam"))
            assertEquals("Sam", repo.getProfile()?.name)
        }
    }

    @Test
    fun newDatabaseIsSeededWithTheSevenDaysAndClearAllKeepsThem() = runBlocking {
        val db = AppDatabase.get(context)
        val repo = FitnessRepository(db)
        val days = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")
        // The days are already present before seedDaysIfEmpty is first called, in Monday to Sunday
        // order as getByCategory returns them.
        assertEquals(days, db.workoutTemplateDao().getByCategory("day").first().map { it.name })
        repo.seedDaysIfEmpty()
        // A second seed on a populated table must add nothing, so the count stays at 7.
        assertEquals(7, db.workoutTemplateDao().count())

        val monday = repo.allTemplates.first().first { it.name == "Monday" }
        repo.insertTemplateExercise(TemplateExercise(templateId = monday.id, name = "Squat"))
        repo.insertMeasurement(BodyMeasurement(weight = 180f))
        repo.insertStrengthLog(StrengthLog(exerciseName = "Squat", category = "Legs", reps = 5, sets = 3, cleanForm = true))
        repo.clearAll()

        assertTrue(repo.allMeasurements.first().isEmpty())
        assertTrue(repo.allStrengthLogs.first().isEmpty())
        val after = db.workoutTemplateDao().getByCategory("day").first()
        assertEquals(days, after.map { it.name })
        // The kept days also keep their dayOfWeek numbering, Monday = 1 through Sunday = 7.
        assertEquals((1..7).toList(), after.map { it.dayOfWeek })
        // Monday's Squat exercise was removed even though Monday itself survived clearAll.
        assertTrue(after.all { repo.exercisesForTemplate(it.id).first().isEmpty() })
    }
}
