/*
 * Defines the app's fixed palette as ARGB Compose colors. It holds opaque brand, text, background
 * and border tones, plus translucent variants whose top byte sets the alpha so fills and outlines
 * blend with the surface beneath.
 */
package com.fendatix.app.ui.theme

import androidx.compose.ui.graphics.Color

// ── Brand Gold (primary accent) ──────────────────────────────────────────────
val HuntGold = Color(0xFFFFB300)
val HuntGoldBorder = Color(0x4DFFB300) // 30% opacity border/fill

// ── Brand Fire ───────────────────────────────────────────────────────────────
val HuntFire = Color(0xFFFF5722)
val HuntFireDim = Color(0x26FF5722) // 15% opacity

// ── Text hierarchy ───────────────────────────────────────────────────────────
val TextPrimary    = Color(0xFFF5F0E8)  // warm white
val TextSecondary  = Color(0xFF8B8FA8)
val TextTertiary   = Color(0xFF5A5E74)
val TextFaint      = Color(0xFF383C52)

// ── Background / surface depth layers ────────────────────────────────────────
val BgPrimary    = Color(0xFF070B12)
val BgSecondary  = Color(0xFF0D1320)
val BgElevated   = Color(0xFF121828)
/**
 * This is darker than BgPrimary, and Theme.kt uses it as the scrim drawn behind modal content.
 */
val BgDarkest    = Color(0xFF040610)

// ── Badge colors ──────────────────────────────────────────────────────────────
val BlueBadge       = Color(0xFF4DA8FF)
/**
 * Alpha 0x1F is 31/255, about 12%, so this tint lets the surface show through as a badge
 * background.
 */
val BlueBadgeBg     = Color(0x1F4DA8FF)
val BlueBadgeBorder = Color(0x4C4DA8FF)

// ── Borders ───────────────────────────────────────────────────────────────────
val BorderStandard  = Color(0xFF1A2035)
val BorderSubtle    = Color(0xFF0F1525)

// ── Status colors ─────────────────────────────────────────────────────────────
val HuntError    = Color(0xFFFF4444)
val HuntSuccess  = Color(0xFF22C55E)
