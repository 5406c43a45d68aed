/*
 * Holds the label content for the support prompt's two buttons. Each label is stored once as a
 * property of this object, so every use shares the same lambda instance.
 */
package com.fendatix.app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.fendatix.app.ui.theme.BgPrimary
import com.fendatix.app.ui.theme.TextSecondary

internal object SupportPromptDialogLambdas {
    /**
     * The RowScope receiver fits the content slot of Material3 buttons.
     */
    val supportButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Yes! I'm liking the app!", color = BgPrimary, fontWeight = FontWeight.Bold)
    }
    val maybeLaterButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Mmm... Maybe Later.", color = TextSecondary)
    }
}
