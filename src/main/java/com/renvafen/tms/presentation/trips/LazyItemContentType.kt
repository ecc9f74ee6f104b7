/*
 * Adapts a per-item content-type function into an index-based lookup over items.
 */
package com.renvafen.tms.presentation.trips

class LazyItemContentType(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int) = contentType(items[index])
}
