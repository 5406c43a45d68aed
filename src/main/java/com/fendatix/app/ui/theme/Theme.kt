/*
 * Builds the app's Material 3 theme by mapping the brand colors from Color.kt onto the slots of
 * one dark color scheme. TheHuntTheme hands that scheme and the typography value to MaterialTheme,
 * so composables inside its content read these colors through MaterialTheme. The button and card
 * corner shapes are exported separately and only take effect where callers apply them.
 */
package com.fendatix.app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// ── Brand Shape Tokens ────────────────────────────────────────────────────────
val HuntButtonShape = RoundedCornerShape(10.dp)
val HuntCardShape = RoundedCornerShape(14.dp)

// ── The Hunt Color Scheme (maps brand tokens to MD3 slots) ───────────────────
private val TheHuntColorScheme = darkColorScheme(
    // Primary accent: Hunt Gold
    primary            = HuntGold,
    onPrimary          = Color(0xFF1A1000),
    primaryContainer   = Color(0xFF2A1E00),
    onPrimaryContainer = HuntGold,
    inversePrimary     = HuntGold,

    // Secondary: Fire
    secondary          = HuntFire,
    onSecondary        = Color(0xFF1A0800),
    secondaryContainer = HuntFireDim,
    onSecondaryContainer = HuntFire,

    // Tertiary: Blue badge
    tertiary           = BlueBadge,
    onTertiary         = Color(0xFF001830),
    tertiaryContainer  = BlueBadgeBg,
    onTertiaryContainer = BlueBadge,

    // Backgrounds
    background         = BgPrimary,
    onBackground       = TextPrimary,
    surface            = BgSecondary,
    onSurface          = TextPrimary,
    surfaceVariant     = BgElevated,
    onSurfaceVariant   = TextSecondary,
    inverseSurface     = TextPrimary,
    inverseOnSurface   = BgPrimary,

    // Error
    error              = HuntError,
    onError            = Color(0xFF1A0000),
    errorContainer     = Color(0xFF2A0808),
    onErrorContainer   = HuntError,

    // Outline
    outline            = BorderStandard,
    outlineVariant     = HuntGoldBorder,

    scrim              = BgDarkest,
)

/**
 * Wrap content in this near the root. Composables drawn outside it get Material defaults instead
 * of these colors. The scheme is always dark, with no light or dynamic variant chosen from system
 * settings.
 */
@Composable
fun TheHuntTheme(content: @Composable () -> Unit) {
    // No shapes argument is passed, so Material components keep their default corners unless
    // callers apply HuntButtonShape or HuntCardShape.
    MaterialTheme(
        colorScheme = TheHuntColorScheme,
        typography = typography,
        content = content,
    )
}

// Alias of TheHuntTheme
@Composable
fun BodyLogTheme(content: @Composable () -> Unit) = TheHuntTheme(content)
