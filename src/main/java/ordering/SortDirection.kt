package ordering

/**
 * The order of a sort; sign() scales a comparison result, so descending flips it.
 */
enum class SortDirection(private val sign: Int) {
    ASCENDING(1),
    DESCENDING(-1);

    fun sign(): Int = sign
}
