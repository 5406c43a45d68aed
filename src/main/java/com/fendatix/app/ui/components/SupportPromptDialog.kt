/*
 * Shows a modal prompt asking the user to support the app and reports the user's choice through
 * two callbacks. The composable keeps no state. The dialog stays on screen as long as the caller
 * keeps composing it, so each callback should lead the caller to stop calling it. The "Maybe
 * later" button and a dismiss request such as back press both run onMaybeLater. Only the gold
 * button runs onSupport.
 */
package com.fendatix.app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.fendatix.app.ui.theme.BgDarkest
import com.fendatix.app.ui.theme.BgElevated
import com.fendatix.app.ui.theme.HuntButtonShape
import com.fendatix.app.ui.theme.HuntGold
import com.fendatix.app.ui.theme.TextPrimary
import com.fendatix.app.ui.theme.TextSecondary

/**
 * Neither button closes the dialog itself. Each one only invokes the callback it was given.
 */
@Composable
fun SupportPromptDialog(
    onSupport: () -> Unit,
    onMaybeLater: () -> Unit,
) {
    // Tapping outside does nothing because dismissOnClickOutside is false. The only ways out are
    // the two buttons or a dismiss request such as back, which is routed to onMaybeLater.
    Dialog(
        onDismissRequest = onMaybeLater,
        properties = DialogProperties(dismissOnClickOutside = false),
    ) {
        // With the default DialogProperties, fillMaxWidth fills the width of the dialog window
        // rather than the whole screen.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            color = BgElevated,
            tonalElevation = 8.dp,
        ) {
            // The Spacer below is itself a child, so the gap before the button is 16 + 4 + 16 =
            // 36dp, compared with 16dp between the texts.
            Column(
                modifier = Modifier.padding(28.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The explicit fontSize and fontWeight take precedence over the values in
                // titleLarge.
                Text(
                    text = "Support The Hunt",
                    style = MaterialTheme.typography.titleLarge,
                    color = HuntGold,
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp,
                )

                Text(
                    text = "The Hunt is free, and we will keep it that way.",
                    style = MaterialTheme.typography.bodyMedium,
                    color = TextPrimary,
                    fontWeight = FontWeight.SemiBold,
                )

                // The lineHeight of 22sp takes precedence over the line height in bodyMedium, for
                // this paragraph and the next.
                Text(
                    text = "Developing new features, improving existing ones, updating the libraries, " +
                        "and maintaining the app takes time and resources.",
                    style = MaterialTheme.typography.bodyMedium,
                    color = TextSecondary,
                    lineHeight = 22.sp,
                )

                Text(
                    text = "If you enjoy using The Hunt, consider supporting its continued development. " +
                        "Every contribution helps, but it's never required.",
                    style = MaterialTheme.typography.bodyMedium,
                    color = TextSecondary,
                    lineHeight = 22.sp,
                )

                Spacer(Modifier.height(4.dp))

                // The button label uses BgDarkest so it shows against the HuntGold container.
                Button(
                    onClick = onSupport,
                    modifier = Modifier.fillMaxWidth(),
                    shape = HuntButtonShape,
                    colors = ButtonDefaults.buttonColors(containerColor = HuntGold),
                ) {
                    Text(
                        text = "\u2764\uFE0F  Support The Hunt",
                        color = BgDarkest,
                        fontWeight = FontWeight.Bold,
                    )
                }

                // This uses the same callback as onDismissRequest, so the caller cannot tell this
                // tap apart from a back press.
                TextButton(
                    onClick = onMaybeLater,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(
                        text = "Maybe later",
                        color = TextSecondary,
                    )
                }
            }
        }
    }
}
