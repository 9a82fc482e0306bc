/*
 * look ignores its path argument and always returns the fixed string "nada".
 */
package RENVEVAN;

public class stringSearch {
	public stringSearch () {
		}

	public String look (String path) {
			return "nada";
		}
}
