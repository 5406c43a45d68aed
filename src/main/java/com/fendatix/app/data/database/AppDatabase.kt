/*
 * Declares the Room database over seven entity tables and hands out its DAOs. get builds the
 * database and caches it in a companion field. Opening an older file runs the chained migrations
 * from version 3 up to 7. A file with no migration path is dropped and recreated. A newly created
 * file receives seven weekday templates from the creation callback.
 */
package com.fendatix.app.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fendatix.app.data.dao.BodyMeasurementDao
import com.fendatix.app.data.dao.NutritionDao
import com.fendatix.app.data.dao.StrengthLogDao
import com.fendatix.app.data.dao.TemplateExerciseDao
import com.fendatix.app.data.dao.UserProfileDao
import com.fendatix.app.data.dao.WorkoutTemplateDao
import com.fendatix.app.data.entity.BodyMeasurement
import com.fendatix.app.data.entity.NutritionGoal
import com.fendatix.app.data.entity.NutritionLog
import com.fendatix.app.data.entity.StrengthLog
import com.fendatix.app.data.entity.TemplateExercise
import com.fendatix.app.data.entity.UserProfile
import com.fendatix.app.data.entity.WorkoutTemplate

/**
 * Any schema change needs a higher version paired with a Migration from the previous one.
 * Otherwise existing installs fall back to destructive recreation.
 */
@Database(
    entities = [
        BodyMeasurement::class,
        WorkoutTemplate::class,
        StrengthLog::class,
        TemplateExercise::class,
        NutritionGoal::class,
        NutritionLog::class,
        UserProfile::class,
    ],
    version = 7,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room generates each accessor's implementation, and callers obtain DAOs here.
     */
    abstract fun bodyMeasurementDao(): BodyMeasurementDao
    abstract fun workoutTemplateDao(): WorkoutTemplateDao
    abstract fun strengthLogDao(): StrengthLogDao
    abstract fun templateExerciseDao(): TemplateExerciseDao
    abstract fun nutritionDao(): NutritionDao
    abstract fun userProfileDao(): UserProfileDao

    companion object {
        /**
         * Volatile, so a reference written by one thread is seen by threads reading it outside the
         * lock.
         */
        @Volatile private var INSTANCE: AppDatabase? = null

        /** v3 → v4: add heightInches column to body_measurements */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            // Existing rows get NULL in the new column, matching the nullable Float heightInches
            // field.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE body_measurements ADD COLUMN heightInches REAL")
            }
        }

        /** v4 → v5: add nutrition_goals and nutrition_logs tables */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The columns must match the NutritionGoal entity exactly, because Room checks
                // migrated tables against the entities and throws on any mismatch.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS nutrition_goals (
                        id INTEGER PRIMARY KEY NOT NULL,
                        calories INTEGER,
                        proteinG REAL,
                        carbsG REAL,
                        fatG REAL,
                        waterL REAL,
                        fiberG REAL,
                        sugarMaxG REAL,
                        sodiumMaxMg REAL,
                        cholesterolMaxMg REAL,
                        caffeineMaxMg REAL
                    )
                """.trimIndent())
                // Only id, date and source are NOT NULL, so any nutrient may be absent from a
                // given log.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS nutrition_logs (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        date INTEGER NOT NULL,
                        mealName TEXT,
                        source TEXT NOT NULL,
                        calories INTEGER,
                        proteinG REAL,
                        carbsG REAL,
                        fatG REAL,
                        waterL REAL,
                        fiberG REAL,
                        sugarG REAL,
                        sodiumMg REAL,
                        cholesterolMg REAL,
                        caffeineMg REAL,
                        notes TEXT
                    )
                """.trimIndent())
            }
        }

        /** v6 → v7: add user_profile table */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Every column has a default and id defaults to 1, so a raw insert that omits id
                // lands on the row the profile DAO reads.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS user_profile (
                        id INTEGER PRIMARY KEY NOT NULL DEFAULT 1,
                        name TEXT NOT NULL DEFAULT '',
                        gender TEXT NOT NULL DEFAULT '',
                        age INTEGER NOT NULL DEFAULT 0,
                        heightInches REAL NOT NULL DEFAULT 0,
                        weightLbs REAL NOT NULL DEFAULT 0,
                        goal TEXT NOT NULL DEFAULT '',
                        fitnessLevel TEXT NOT NULL DEFAULT '',
                        activityLevel TEXT NOT NULL DEFAULT '',
                        focusAreas TEXT NOT NULL DEFAULT '',
                        onboardingComplete INTEGER NOT NULL DEFAULT 0
                    )
                """.trimIndent())
            }
        }

        /** v5 → v6: add libraryExerciseId column to template_exercises */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing template exercises get NULL here.
                db.execSQL("ALTER TABLE template_exercises ADD COLUMN libraryExerciseId TEXT")
            }
        }

        // Seed the 7 default day templates when the database is first created
        private val SeedCallback = object : Callback() {
            // Runs when Room first creates the database file, not on ordinary opens.
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                val days = listOf(
                    1 to "Monday", 2 to "Tuesday", 3 to "Wednesday",
                    4 to "Thursday", 5 to "Friday", 6 to "Saturday", 7 to "Sunday"
                )
                // Each pair becomes one row, for example ('Monday', 'day', 1), built only from the
                // fixed literals above.
                days.forEach { (dow, name) ->
                    db.execSQL(
                        "INSERT INTO workout_templates (name, category, dayOfWeek) VALUES ('$name', 'day', $dow)"
                    )
                }
            }
        }

        /**
         * Returns the cached instance when it is set. Otherwise it builds one under the
         * companion's lock using the application context, so the instance holds no Activity, and
         * stores it in INSTANCE.
         */
        fun get(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "bodylog.db"
                )
                    .addMigrations(MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7)
                    .fallbackToDestructiveMigration()
                    .addCallback(SeedCallback)
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
