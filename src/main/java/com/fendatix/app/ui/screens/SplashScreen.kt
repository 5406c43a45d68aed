/*
 * Shows a full-screen dark splash whose logo fades in and springs to full size, holds, fades out,
 * then calls onComplete. One coroutine, started on first composition, drives both Animatables, and
 * reading their values below redraws each frame.
 */
package com.fendatix.app.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fendatix.app.R
import com.fendatix.app.ui.theme.BgDarkest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SplashScreen(onComplete: () -> Unit) {
    // remember keeps the same Animatable across recompositions, so a redraw never resets a running
    // animation.
    val alpha = remember { Animatable(0f) }
    val logoScale = remember { Animatable(0.75f) }

    // The Unit key runs this once per entry into composition; leaving composition cancels it, and
    // onComplete is then never called.
    LaunchedEffect(Unit) {
        // Child coroutines run fade-in and spring concurrently, so the 2800 ms hold counts from
        // start, not from their end.
        launch { alpha.animateTo(1f, tween(700, easing = EaseOut)) }
        launch { logoScale.animateTo(1f, spring(dampingRatio = 0.5f, stiffness = 200f)) }
        delay(2800)
        // This suspends until the fade ends, so onComplete fires about 3200 ms after start.
        alpha.animateTo(0f, tween(400))
        onComplete()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BgDarkest)
            .alpha(alpha.value),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.the_hunt_trans),
            contentDescription = "The Hunt",
            modifier = Modifier.width(260.dp).scale(logoScale.value)
        )
    }
}
