/*
 * Returns the wrapped sequence's substring over the given inclusive range.
 */
package core.text

class RangeSubstring(
        @JvmField val sequence: CharSequence
) : (IntRange) -> String {

    override fun invoke(range: IntRange) = sequence.substring(range)
}
