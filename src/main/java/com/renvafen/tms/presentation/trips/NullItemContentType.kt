/*
 * Content-type function that ignores its item and always returns null.
 */
package com.renvafen.tms.presentation.trips

object NullItemContentType : (Any?) -> Any? {
    override operator fun invoke(item: Any?): Any? = null
}
