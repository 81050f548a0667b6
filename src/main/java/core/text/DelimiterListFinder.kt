/*
 * Finds the earliest index at or after startIndex where any delimiter string matches. It returns
 * that index with the matched delimiter's length, or null when nothing matches.
 */
package core.text

class DelimiterListFinder(
        @JvmField val delimitersList: List<String>,
        @JvmField val ignoreCase: Boolean
) : (CharSequence, Int) -> Pair<Int, Int>? {

    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // A single case-sensitive delimiter takes the indexOf shortcut.
        if (!ignoreCase && delimitersList.size == 1) {
            val delimiter = delimitersList.single()
            val index = sequence.indexOf(delimiter, startIndex, ignoreCase = false)
            return if (index < 0) null else index to delimiter.length
        }

        val start = if (startIndex < 0) 0 else startIndex
        // Positions run up to length inclusive, so an empty delimiter can match at the end. At
        // each position the first listed match wins.
        for (index in start..sequence.length) for (delimiter in delimitersList) {
            if (sequence.regionMatches(index, delimiter, 0, delimiter.length, ignoreCase))
                return index to delimiter.length
        }

        return null
    }
}
