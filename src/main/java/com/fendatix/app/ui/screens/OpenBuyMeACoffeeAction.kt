/*
 * Starts an ACTION_VIEW intent for a fixed web address from the supplied Context when invoked.
 */
package com.fendatix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class OpenBuyMeACoffeeAction(private val context: Context) : () -> Unit {
  override fun invoke() {
    context.startActivity(
      Intent(Intent.ACTION_VIEW, Uri.parse("https://buymeacoffee.com/examplestudio")),
    )
  }
}
