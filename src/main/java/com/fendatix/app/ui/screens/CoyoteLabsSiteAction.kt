/*
 * Starts an ACTION_VIEW intent for a fixed web address from the given Context, letting the system
 * pick the app.
 */
package com.fendatix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class CoyoteLabsSiteAction(private val context: Context) : () -> Unit {
  override fun invoke() {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://examplestudio.example")))
  }
}
