package com.fendatix.app.ui.screens

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import android.widget.Toast

import androidx.compose.runtime.State

import com.fendatix.app.data.entity.BodyMeasurement
import com.fendatix.app.data.entity.StrengthLog
import com.fendatix.app.util.DateUtil

// Writes all measurements and strength logs as one CSV file into the Downloads collection.
internal class ExportCsvAction(
  private val context: Context,
  private val measurements: State<List<BodyMeasurement>>,
  private val logs: State<List<StrengthLog>>,
) : () -> Unit {
  override fun invoke() {
    val sb = StringBuilder()
    sb.appendLine("--- BODY MEASUREMENTS ---")
    sb.appendLine("Date,Weight (lbs),Height (in),Left Arm,Right Arm,Chest,Stomach,Waist,Hips,Left Thigh,Right Thigh,Notes")
    // Each null field becomes an empty cell, and text cells are quoted by cell(), so every row
    // keeps the twelve columns named in the header.
    measurements.value.forEach { m ->
      val date = DateUtil.format(m.date)
      val weight = m.weight ?: ""
      val height = m.heightInches ?: ""
      val leftArm = m.leftArm ?: ""
      val rightArm = m.rightArm ?: ""
      val chest = m.chest ?: ""
      val stomach = m.stomach ?: ""
      val waist = m.waist ?: ""
      val hips = m.hips ?: ""
      val leftThigh = m.leftThigh ?: ""
      val rightThigh = m.rightThigh ?: ""
      val notes = cell(m.notes ?: "")
      sb.appendLine(
        "$date,$weight,$height,$leftArm,$rightArm,$chest,$stomach,$waist,$hips,$leftThigh,$rightThigh,$notes",
      )
    }
    // The blank line separates the two sections within the single file.
    sb.appendLine()
    sb.appendLine("--- STRENGTH LOGS ---")
    sb.appendLine("Date,Exercise,Category,Weight (lbs),Reps,Sets,Clean Form,Notes")
    logs.value.forEach { l ->
      val date = DateUtil.format(l.date)
      // A null weight is written as "bodyweight" instead of an empty cell.
      sb.appendLine(
        "$date,${cell(l.exerciseName)},${cell(l.category)},${l.weightLbs ?: "bodyweight"},${l.reps},${l.sets},${l.cleanForm},${cell(l.notes ?: "")}",
      )
    }
    val csv = sb.toString()
    try {
      // The millisecond timestamp in the name gives each export its own file name.
      val filename = "bodylog_export_${System.currentTimeMillis()}.csv"
      val cv = ContentValues().apply {
        put(MediaStore.Downloads.DISPLAY_NAME, filename)
        put(MediaStore.Downloads.MIME_TYPE, "text/csv")
      }
      // insert returns null when the Downloads entry cannot be created, and that case is reported
      // as a failure.
      val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, cv)
      if (uri != null) {
        // The CSV is encoded as UTF-8, and use closes the stream even if the write throws.
        context.contentResolver.openOutputStream(uri)?.use { it.write(csv.toByteArray()) }
        Toast.makeText(context, "Exported to Downloads/$filename", Toast.LENGTH_LONG).show()
      } else {
        Toast.makeText(context, "Export failed.", Toast.LENGTH_SHORT).show()
      }
    } catch (e: Exception) {
      Toast.makeText(context, "Export error: ${e.message}", Toast.LENGTH_LONG).show()
    }
  }
}

// Quotes a text cell that holds a comma, quote or line break, doubling its quotes, so the cell
// stays one field.
private fun cell(text: String) =
  if (text.any { it in ",\"\r\n" }) "\"" + text.replace("\"", "\"\"") + "\"" else text
