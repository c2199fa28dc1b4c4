package app.privacy

/**
 * Holds four values of potentially different types.
 */
data class nTuple4<T1, T2, T3, T4>(
    val t1: T1,
    val t2: T2,
    val t3: T3,
    val t4: T4
) {
    /** The tramo screen reads the four values by position name. */
    val first: T1 = t1
    val second: T2 = t2
    val third: T3 = t3
    val fourth: T4 = t4
}

typealias Quadruple<T1, T2, T3, T4> = nTuple4<T1, T2, T3, T4>
