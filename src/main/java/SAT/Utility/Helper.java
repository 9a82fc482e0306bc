package SAT.Utility;

public class Helper {

	/** The text in double quotes. */
	public static String wrapQuotes(String s) {
		return "\"" + s + "\"";
	}
}
