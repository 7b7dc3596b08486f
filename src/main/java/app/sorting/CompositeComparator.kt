package app.sorting

class CompositeComparator<T>(private val comparators: List<Comparator<T>>) : Comparator<T> {

    // The first comparator that tells the elements apart decides the result.
    override fun compare(o1: T, o2: T): Int {
        var result = 0
        // Every comparator is visited, but only the first non-zero result is kept; an empty list
        // gives 0.
        comparators.forEach { if (result == 0) result = it.compare(o1, o2) }
        return result
    }

}
