package com.renvafen.tms.presentation.novedad

// Default per-item value for a lazy list: every item maps to null.
object NovedadItemKey : (Any?) -> Nothing? {
    /**
     * The Nothing? return type admits only null, so no item can ever get a distinct value.
     */
    override fun invoke(it: Any?): Nothing? = null
}
