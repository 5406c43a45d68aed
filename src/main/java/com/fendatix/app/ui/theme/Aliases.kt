package com.fendatix.app.ui.theme

// Lower-case aliases of the brand tokens, used by some screens. They live in their own file, as
// a getter of the same JVM name beside the capitalised one would clash.
val huntGold = HuntGold
val huntButtonShape = HuntButtonShape
val bgPrimary = BgPrimary
val bgDeep = BgDarkest
val bgElevated = BgElevated
val textPrimary = TextPrimary
val textSecondary = TextSecondary
