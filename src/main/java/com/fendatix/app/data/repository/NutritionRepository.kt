/*
 * Exposes the nutrition goal and log entries from the database as Flows and sends writes straight
 * to the DAO. The goal and allLogs flows are created once at construction. Each call to the
 * time-windowed queries works out a new cutoff, so callers must call again to move the window
 * forward.
 */
package com.fendatix.app.data.repository

import com.fendatix.app.data.dao.NutritionDao
import com.fendatix.app.data.database.AppDatabase
import com.fendatix.app.data.entity.NutritionGoal
import com.fendatix.app.data.entity.NutritionLog
import java.util.Calendar
import kotlinx.coroutines.flow.Flow

class NutritionRepository(db: AppDatabase) {

    private val dao: NutritionDao = db.nutritionDao()

    val goal: Flow<NutritionGoal?> = dao.getGoal()
    val allLogs: Flow<List<NutritionLog>> = dao.getAllLogs()

    fun todayLogs(): Flow<List<NutritionLog>> {
        // Uses the default time zone, so the cutoff is local midnight of the day the call runs.
        val startOfDay = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        return dao.getLogsSince(startOfDay)
    }

    fun logsSince(days: Int): Flow<List<NutritionLog>> {
        // The 24L makes the product Long, so large day counts cannot overflow Int. For example,
        // days = 7 gives a cutoff 604,800,000 ms before now.
        val startMillis = System.currentTimeMillis() - (days * 24L * 60 * 60 * 1000)
        return dao.getLogsSince(startMillis)
    }

    suspend fun saveGoal(goal: NutritionGoal) { dao.upsertGoal(goal) }
    suspend fun insertLog(log: NutritionLog) { dao.insertLog(log) }
    suspend fun updateLog(log: NutritionLog) { dao.updateLog(log) }
    suspend fun deleteLog(log: NutritionLog) { dao.deleteLog(log) }
    suspend fun deleteAllLogs() { dao.deleteAllLogs() }
    /**
     * Logs are deleted before goals.
     */
    suspend fun clearAll() { dao.deleteAllLogs(); dao.deleteAllGoals() }
}
