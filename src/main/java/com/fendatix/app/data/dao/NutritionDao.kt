/*
 * Keeps one nutrition goal row and any number of meal logs, both read as Flows that emit again on
 * table changes. Goals are written with REPLACE, so saving a goal whose id already exists
 * overwrites that row.
 */
package com.fendatix.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fendatix.app.data.entity.NutritionGoal
import com.fendatix.app.data.entity.NutritionLog
import kotlinx.coroutines.flow.Flow

@Dao
interface NutritionDao {

    // Goal (single row, upsert)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertGoal(goal: NutritionGoal)

    /**
     * Only the row with id 1 is read, so a goal must be saved with id 1 to appear here. Until then
     * the Flow emits null.
     */
    @Query("SELECT * FROM nutrition_goals WHERE id = 1 LIMIT 1")
    fun getGoal(): Flow<NutritionGoal?>

    @Query("DELETE FROM nutrition_goals")
    suspend fun deleteAllGoals()

    // Logs
    @Insert
    suspend fun insertLog(log: NutritionLog)

    @Update
    suspend fun updateLog(log: NutritionLog)

    @Delete
    suspend fun deleteLog(log: NutritionLog)

    /**
     * Logs come newest first, unlike body measurements, which are read oldest first.
     */
    @Query("SELECT * FROM nutrition_logs ORDER BY date DESC")
    fun getAllLogs(): Flow<List<NutritionLog>>

    /**
     * since is an inclusive epoch-ms lower bound on date.
     */
    @Query("SELECT * FROM nutrition_logs WHERE date >= :since ORDER BY date DESC")
    fun getLogsSince(since: Long): Flow<List<NutritionLog>>

    @Query("DELETE FROM nutrition_logs")
    suspend fun deleteAllLogs()
}
