/*
 * Stores strength entries in strength_logs. Reads are Flows, mostly sorted newest first, that emit
 * again on every table change, and writes are suspend calls.
 */
package com.fendatix.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fendatix.app.data.entity.StrengthLog
import kotlinx.coroutines.flow.Flow

@Dao
interface StrengthLogDao {

    @Query("SELECT * FROM strength_logs ORDER BY date DESC")
    fun getAll(): Flow<List<StrengthLog>>

    /**
     * The match is plain SQLite equality, which is case-sensitive by default, so "Squat" and
     * "squat" count as different exercises.
     */
    @Query("SELECT * FROM strength_logs WHERE exerciseName = :name ORDER BY date DESC")
    fun getByExercise(name: String): Flow<List<StrengthLog>>

    @Query("SELECT * FROM strength_logs WHERE date >= :since ORDER BY date DESC")
    fun getSince(since: Long): Flow<List<StrengthLog>>

    /**
     * Each name appears once, sorted with SQLite's default binary ordering, so uppercase initials
     * sort before lowercase ones.
     */
    @Query("SELECT DISTINCT exerciseName FROM strength_logs ORDER BY exerciseName ASC")
    fun getExerciseNames(): Flow<List<String>>

    /**
     * Returns the new row id. An id that already exists aborts with an exception.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(log: StrengthLog): Long

    @Update
    suspend fun update(log: StrengthLog)

    @Delete
    suspend fun delete(log: StrengthLog)

    @Query("DELETE FROM strength_logs")
    suspend fun deleteAll()
}
