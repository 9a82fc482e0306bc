package SAT.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date/times as the event logs store them (yyyyMMddHHmmss) and as the programs show and take
 * them ("dd MMM yyyy HH:mm:ss", English months, e.g. 01 Jan 2003 18:00:00).
 */
public class CustomDateTime {

	private static final String STORED = "yyyyMMddHHmmss";
	private static final String DISPLAY = "dd MMM yyyy HH:mm:ss";

	/** The stored form shown for display; "" for null, unchanged when not in the stored form. */
	public static String convertToDisplay(String stored) {
		if (stored == null)
			return "";
		String s = convert(stored, STORED, DISPLAY);
		return s == null ? stored : s;
	}

	/** The display form in the stored form, which sorts in time order; "" when not valid. */
	public static String convertFromDisplay(String display) {
		String s = convert(display, DISPLAY, STORED);
		return s == null ? "" : s;
	}

	public static boolean isValidDTimeString(String display) {
		return convert(display, DISPLAY, STORED) != null;
	}

	private static String convert(String s, String from, String to) {
		SimpleDateFormat in = new SimpleDateFormat(from, Locale.ENGLISH);
		in.setLenient(false);
		try {
			if (s.trim().length() != from.length())
				return null;
			return new SimpleDateFormat(to, Locale.ENGLISH).format(in.parse(s.trim()));
		} catch (ParseException e) {
			return null;
		}
	}
}
