package text.util;

public class StringUtils {
    /**
     * Scans from the end and returns the index of the indxTh occurrence of ch counted from the
     * end, or -1 when there are fewer. An indxTh of 0 or less acts like 1. Example: ("a/b/c", '/',
     * 2) gives 1.
     */
    public static int lastIndexOfNth(String str, char ch, int indxTh)
    {
        int result = -1;
        for(result = (str.length() - 1); result >= 0; result--){
            if(str.charAt(result) == ch) {
                indxTh -= 1;
                if (indxTh <= 0) break;
            }
        }
        return result;
    }

    /**
     * Only the length of str is used: ("abc", '*') gives "***". A null or empty str gives "".
     */
    public static String repeatChar(final String str, char ch){
        String ret = "";
        if(str == null || str.length() <= 0) return ret;

        final int len = str.length();
        char[] tmp = new char[len];
        int i;
        for(i = 0; i<len; i++)
            tmp[i] = ch;
        ret = new String(tmp);
        return ret;
    }

    /**
     * Maps each char found in from to the char of to at the same position. Positions past the end
     * of to use its last char, and a char repeated in from uses its last position. Example:
     * ("cab", "ab", "xy") gives "cxy". A null or empty src, or an empty from or to, returns src
     * unchanged.
     */
    public static String replaceChars(final String src, final String from, final String to){
        String ret = src;
        if(src == null || src.length() <= 0 || from.length() <= 0 || to.length() <= 0) return ret;
        char[] chars = src.toCharArray();
        char[] modified = new char[src.length()]; // new sequence
        char lastReplace = to.charAt(to.length() - 1); // character to use if run out of characters from
        // the to sequence. Should always have 1 character
        int i;
        int position;
        for(i=0; i<chars.length; i++)
        {
            final char ch = chars[i];
            position = from.lastIndexOf(ch);
            if(position < 0)
                modified[i] = ch; // Char not found. stays the same
            else
                modified[i] = (position >= to.length() ? lastReplace : to.charAt(position)); // switched char
        }

        ret = new String(modified);
        return ret;
    }

    /**
     * Null elements after the first are skipped together with their delimiter: (",", "a", null,
     * "b") gives "a,b". A null first element throws NullPointerException from the StringBuilder.
     */
    public static String join(final String delim, final String... str)
    {
        String ret = "";
        if(str == null || str.length <= 0) return ret;

        int i;
        StringBuilder sb = new StringBuilder(str[0]);
        for(i=1; i<str.length; i++){
            if(str[i] == null) continue;
            sb.append(delim);
            sb.append(str[i]);
        }
        ret = sb.toString();
        return ret;
    }

    /**
     * Returns "" instead of throwing for a null array or an out-of-range index.
     */
    public static String elementAt(final String[] arr, final int idx)
    {
        String ret = "";
        if(arr == null || arr.length <= 0 || idx >= arr.length || idx < 0) return ret;
        ret = arr[idx];
        return ret;
    }

    /**
     * splitIndex may run from 0 to str.length(). Outside that range the whole string comes first,
     * followed by "". A null str gives {"", ""}.
     */
    public static String[] splitAt(final String str, final int splitIndex)
    {
        String[] ret;
        if(str == null)
        {
            ret = new String[]{"", ""};
            return ret;
        }

        if(splitIndex < 0 || splitIndex > str.length())
        {
            ret = new String[] {str, ""};
            return ret;
        }
        ret = new String[] {str.substring(0, splitIndex), str.substring(splitIndex)};
        return ret;
    }

    /**
     * Both indices are positions in str; si2 is shifted to a position in the second part. Example:
     * ("abcdef", 2, 4) gives {"ab", "cd", "ef"}.
     */
    public static String[] splitAtTwo(final String str, final int si1, final int si2)
    {
        // split at first index
        String[] split1 = splitAt(str, si1);
        // adjust index
        int newIndex = si2 - si1;
        // split again at adjusted position
        String[] split2 = splitAt(elementAt(split1,1), newIndex);
        // prepend first split (need to do this to maintain the state after the 2nd split) and return
        return prependElement(elementAt(split1, 0), split2);
    }

    public static String[] splitAtThree(final String str, final int si1, final int si2, final int si3)
    {
        // split first index
        String[] spl1 = splitAt(str, si1);
        //adjust next index
        int indexAdj = si2 - si1;
        // split string from second index
        String[] spl2 = splitAtTwo(elementAt(spl1, 1), indexAdj, si3 - si1);
        // prepend first split string
        return prependElement(elementAt(spl1, 0), spl2);
    }

    /**
     * Indices are positions in the original string; each later index is shifted by the first
     * before recursing. Example: ("abcdef", 1, 3, 5) gives {"a", "bc", "de", "f"}. Strings of
     * length 0 or 1 come back unsplit.
     */
    public static String[] splitAtMany(final String str, final int... indices){
        if(str == null) return new String[]{""};
        if(str.length() <= 1 || indices.length <= 0) return new String[]{str};
        if(indices.length <= 1) return splitAt(str, indices[0]);
        // split at first index
        final int si1 = indices[0];
        int i;
        // adjusted indices array size is 1 less (if size != 1)
        int[] adjIdxs = new int[indices.length - 1];
        for(i=0; i < adjIdxs.length; i++)
            adjIdxs[i] = indices[i+1] - si1; // indices after first index are adjusted (decremented) by the value of the
                                               // first index (i.e. the first index is split at)

        // split the string with relevant values
        String[] spl1 = splitAt(str, si1);
        // recursively call this function and prepend first split string
        return prependElement(elementAt(spl1, 0), splitAtMany(elementAt(spl1, 1), adjIdxs));
    }

    /** String array concatenation. If either arg is empty, the other arg
     * is returned. If both are empty, a zero length array is returned**/
    public static String[] concatArrays(final String[] arr1, final String[] arr2)
    {
        // When one array is empty, the other is returned itself, so writes to the result reach
        // that caller's array. Null arguments throw.
        String[] ret;
        if(arr1.length <= 0)
        {
            if(arr2.length <= 0)
            {
                ret = new String[0];
            }
            else ret = arr2;
        }
        else
        {
            if(arr2.length <= 0) ret = arr1;
            else {
                ret = new String[arr1.length+arr2.length];
                System.arraycopy(arr1, 0, ret, 0, arr1.length); // copy arr1
                System.arraycopy(arr2, 0, ret, arr1.length, arr2.length); // copy arr2 in continuation of arr1
            }
        }
        return ret;
    }

    /**
     * Empty tokens are kept, so n separators give n + 1 elements: "a,,b" split on ',' gives {"a",
     * "", "b"}. A null str gives an empty array, and "" gives {""}.
     */
    public static String[] splitByChar(final String str, final char ch){
        String[] ret;
        if(str == null)
        {
            ret = new String[0];
            return ret;
        }
        if(str.length() <= 0){
            ret = new String[]{str};
            return ret;
        }

        int count = 1; // start with 1 because of the "extra" element that we know will be present
        int i;
        // count tokens
        for(i = 0; i < str.length(); i++)
        {
            if(str.charAt(i) == ch)
                count++;
        }
        if(count <= 1){
            ret = new String[]{str};
            return ret;
        }

        ret = new String[count];
        StringBuilder sb = new StringBuilder(str.length());
        for(i=0, count = 0; i< str.length(); i++)
        {
            if(count >= ret.length) break;
            char c = str.charAt(i);
            if(c != ch) sb.append(c);
            else
            {
                // build string and stick in array
                ret[count] = sb.toString();
                // clear string builder and start afresh
                sb.setLength(0);
                count += 1;
            }
        }
        // place remaining string into last array element
        ret[count] = sb.toString();
        return ret;
    }

    public static String[] appendElement(final String[] arr, final String el)
    {
        String[] ret;
        ret = concatArrays(arr, new String[]{el});
        return ret;
    }

    public static String[] prependElement(final String el, final String[] arr)
    {
        String[] ret;
        ret = concatArrays(new String[]{el}, arr);
        return ret;
    }
}
