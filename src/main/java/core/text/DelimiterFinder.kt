/*
 * Finds the first character at or after startIndex that is one of delimiters. It returns that
 * index paired with length 1, or null when none occurs.
 */
package core.text

class DelimiterFinder(
        @JvmField val delimiters: CharArray,
        @JvmField val ignoreCase: Boolean
) : (CharSequence, Int) -> Pair<Int, Int>? {

    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val index = sequence.indexOfAny(delimiters, startIndex, ignoreCase)
        return if (index < 0) null else index to 1
    }
}
