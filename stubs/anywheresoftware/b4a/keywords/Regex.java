// Stand-in for the B4A runtime's Regex keywords (stubs/, see README).
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
    public static MatcherWrapper Matcher(String pattern, String text) {
        MatcherWrapper matcher = new MatcherWrapper();
        matcher.matcher = Pattern.compile(pattern).matcher(text);
        return matcher;
    }

    public static class MatcherWrapper {
        private java.util.regex.Matcher matcher;

        public boolean Find() {
            return matcher.find();
        }

        public String getMatch() {
            return matcher.group();
        }
    }
}
