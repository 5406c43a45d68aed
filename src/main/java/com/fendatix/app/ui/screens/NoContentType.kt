package com.fendatix.app.ui.screens

// Every list item gets the same (absent) content type.
private object NoContentType : (Any?) -> Nothing? {
    /**
     * Nothing? can only hold null, so no item ever gets a type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
