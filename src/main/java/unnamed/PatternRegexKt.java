/*
 * Wraps a Java Pattern as a Kotlin Regex through Regex's constructor that takes a Pattern.
 */
package unnamed;

import java.util.regex.Pattern;

import kotlin.internal.InlineOnly;
import kotlin.text.Regex;

public class PatternRegexKt extends TextExtensionsKt {
    @InlineOnly
    public static final Regex toRegex(Pattern $this$toRegex) {
        return new Regex($this$toRegex);
    }
}
