/*
 * Compares two nullable values, ordering null before any non-null value, and exposes one shared
 * natural-order comparator.
 */
package app.comparison

public fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    // Same reference, or both null, counts as equal.
    if (a === b) return 0

    val nullCompare = if (a === null) {
        if (b !== null) return -1
        0
    }
    else {
        if (b === null) return 1
        null
    }

    if (nullCompare != null) return nullCompare

    return (a as Comparable<T>).compareTo(b!!)
}

public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
