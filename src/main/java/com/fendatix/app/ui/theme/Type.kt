package com.fendatix.app.ui.theme

import androidx.compose.material3.Typography

// Material 3's default type scale
val typography = Typography()
