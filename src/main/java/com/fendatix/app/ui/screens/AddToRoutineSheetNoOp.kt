/*
 * A string callback that ignores its argument and does nothing.
 */
package com.fendatix.app.ui.screens

private class AddToRoutineSheetNoOp : (String) -> Unit {
    override fun invoke(it: String) {}
}
