package cn.fenvonor.uv.util;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * True when the whole input matches regex.
     */
    public static boolean check(String input, String regex) {
        // Whole-input match only: the regex \d+ accepts "123" but rejects "12a".
        return Pattern.matches(regex, input);
    }
}
