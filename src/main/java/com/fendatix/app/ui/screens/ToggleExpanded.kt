/*
 * Click action that flips the shared expanded flag between true and false.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class ToggleExpanded(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { expanded.value = !expanded.value }
}
