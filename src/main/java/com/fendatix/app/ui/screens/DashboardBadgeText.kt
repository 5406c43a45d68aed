/*
 * Renders a bold 13sp label of the current integer state followed by a percent sign, padded 10dp
 * horizontally and 4dp vertically, in the caller's colour.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Badge label showing the compliance percentage in the badge colour.
@Composable
internal fun DashboardBadgeText(
    badgeColor: Color,
    compliance: State<Int>
) {
    // Reading compliance.value here recomposes the label whenever the state changes; a value of 87
    // shows "87%", and values are shown unclamped.
    Text(
        "${compliance.value}%",
        Modifier.padding(10.dp, 4.dp),
        color = badgeColor,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
    )
}
