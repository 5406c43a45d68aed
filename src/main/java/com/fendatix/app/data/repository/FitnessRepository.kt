/*
 * Puts one AppDatabase's five DAOs behind a single repository. Reads are exposed as Flow
 * properties or Flow-returning functions, and writes go through suspend functions. Time-window
 * queries turn a day count into an epoch-millisecond cutoff. Deleting a template removes its
 * exercises first. clearAll empties four tables and then reseeds the seven weekday templates. The
 * user profile is not cleared.
 */
package com.fendatix.app.data.repository

import com.fendatix.app.data.dao.BodyMeasurementDao
import com.fendatix.app.data.dao.StrengthLogDao
import com.fendatix.app.data.dao.TemplateExerciseDao
import com.fendatix.app.data.dao.UserProfileDao
import com.fendatix.app.data.dao.WorkoutTemplateDao
import com.fendatix.app.data.database.AppDatabase
import com.fendatix.app.data.entity.BodyMeasurement
import com.fendatix.app.data.entity.StrengthLog
import com.fendatix.app.data.entity.TemplateExercise
import com.fendatix.app.data.entity.UserProfile
import com.fendatix.app.data.entity.WorkoutTemplate

import kotlinx.coroutines.flow.Flow

class FitnessRepository(db: AppDatabase) {

    /**
     * Each DAO is fetched once at construction, and every method below shares that same instance.
     */
    private val measurementDao = db.bodyMeasurementDao()
    private val strengthDao = db.strengthLogDao()
    private val templateDao = db.workoutTemplateDao()
    private val exerciseDao = db.templateExerciseDao()
    private val profileDao  = db.userProfileDao()

    /**
     * These Flow properties are built once when the repository is created, so every collector
     * shares the same query objects.
     */
    val userProfile: Flow<UserProfile?>   = profileDao.observe()
    val allMeasurements: Flow<List<BodyMeasurement>> = measurementDao.getAll()

    suspend fun getProfile(): UserProfile? = profileDao.get()
    suspend fun saveProfile(profile: UserProfile) = profileDao.save(profile)
    val latestMeasurement: Flow<BodyMeasurement?> = measurementDao.getLatest()
    val allStrengthLogs: Flow<List<StrengthLog>> = strengthDao.getAll()
    val exerciseNames: Flow<List<String>> = strengthDao.getExerciseNames()
    val allTemplates: Flow<List<WorkoutTemplate>> = templateDao.getAll()

    fun measurementsSince(days: Int): Flow<List<BodyMeasurement>> {
        // The 24L makes the multiplication Long before it can overflow Int. For example, days = 7
        // subtracts 604,800,000 ms, and days = 0 puts the cutoff at the current moment.
        val since = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000
        return measurementDao.getSince(since)
    }

    suspend fun insertMeasurement(m: BodyMeasurement) = measurementDao.insert(m)
    suspend fun updateMeasurement(m: BodyMeasurement) = measurementDao.update(m)
    suspend fun deleteMeasurement(m: BodyMeasurement) = measurementDao.delete(m)

    fun logsForExercise(name: String): Flow<List<StrengthLog>> =
        strengthDao.getByExercise(name)

    fun strengthSince(days: Int): Flow<List<StrengthLog>> {
        // This uses the same cutoff arithmetic as measurementsSince, so both windows end at the
        // time of the call.
        val since = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000
        return strengthDao.getSince(since)
    }

    suspend fun insertStrengthLog(log: StrengthLog) = strengthDao.insert(log)
    suspend fun updateStrengthLog(log: StrengthLog) = strengthDao.update(log)
    suspend fun deleteStrengthLog(log: StrengthLog) = strengthDao.delete(log)

    fun exercisesForTemplate(templateId: Long): Flow<List<TemplateExercise>> =
        exerciseDao.getForTemplate(templateId)

    suspend fun seedDaysIfEmpty() {
        // Seeding only when no day templates exist keeps repeated calls from duplicating weekdays.
        // dayOfWeek runs from 1 for Monday to 7 for Sunday.
        if (templateDao.countDayTemplates() == 0) {
            listOf(1 to "Monday", 2 to "Tuesday", 3 to "Wednesday",
                   4 to "Thursday", 5 to "Friday",  6 to "Saturday", 7 to "Sunday"
            ).forEach { (dow, dayName) ->
                templateDao.insert(
                    WorkoutTemplate(name = dayName, category = "day", dayOfWeek = dow)
                )
            }
        }
    }

    suspend fun insertTemplate(t: WorkoutTemplate) = templateDao.insert(t)
    suspend fun deleteTemplate(t: WorkoutTemplate) {
        // The template's exercises are removed before the template itself
        exerciseDao.deleteForTemplate(t.id)
        templateDao.delete(t)
    }
    suspend fun insertTemplateExercise(e: TemplateExercise) = exerciseDao.insert(e)
    suspend fun upsertTemplateExercise(e: TemplateExercise) = exerciseDao.upsert(e)
    suspend fun deleteTemplateExercise(e: TemplateExercise) = exerciseDao.delete(e)

    suspend fun clearAll() {
        measurementDao.deleteAll()
        strengthDao.deleteAll()
        exerciseDao.deleteAll()
        templateDao.deleteAll()
        // The template table was just emptied, so the count is zero and the seven weekday
        // templates are inserted again.
        seedDaysIfEmpty()
    }
}
