// Stand-in for the runtime's Regex keyword (no registry serves the runtime).
package anywheresoftware.b4a.keywords;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regex {
	public static String[] Split(String pattern, String text) {
		return text.split(pattern);
	}

	public static MatcherWrapper Matcher(String pattern, String text) {
		MatcherWrapper m = new MatcherWrapper();
		m.matcher = Pattern.compile(pattern).matcher(text);
		return m;
	}

	public static class MatcherWrapper {
		Matcher matcher;

		public boolean Find() {
			return matcher.find();
		}

		/** The text of a group of the last match. */
		public String Group(int index) {
			return matcher.group(index);
		}
	}
}
