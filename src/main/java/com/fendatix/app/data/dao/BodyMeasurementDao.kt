/*
 * Reads and writes body_measurements rows through Room. Reads are Flows that emit again whenever
 * the table changes, and writes are suspend calls.
 */
package com.fendatix.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fendatix.app.data.entity.BodyMeasurement
import kotlinx.coroutines.flow.Flow

@Dao
interface BodyMeasurementDao {

    @Query("SELECT * FROM body_measurements ORDER BY date ASC")
    fun getAll(): Flow<List<BodyMeasurement>>

    /**
     * Emits null while the table is empty.
     */
    @Query("SELECT * FROM body_measurements ORDER BY date DESC LIMIT 1")
    fun getLatest(): Flow<BodyMeasurement?>

    /**
     * since is an epoch-ms lower bound compared with >=, so a row stamped exactly at since is
     * included.
     */
    @Query("SELECT * FROM body_measurements WHERE date >= :since ORDER BY date ASC")
    fun getSince(since: Long): Flow<List<BodyMeasurement>>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(measurement: BodyMeasurement): Long

    @Update
    suspend fun update(measurement: BodyMeasurement)

    @Delete
    suspend fun delete(measurement: BodyMeasurement)

    @Query("DELETE FROM body_measurements")
    suspend fun deleteAll()
}
