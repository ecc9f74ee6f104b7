/*
 * Adapts a per-item key function into an index-based lookup over items.
 */
package com.renvafen.tms.presentation.trips

class LazyItemKey(
    val key: (Any?) -> Any?,
    val items: List<Any?>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int) = key(items[index])
}
