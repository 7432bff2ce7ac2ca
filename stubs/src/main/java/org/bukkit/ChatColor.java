// Stand-in for the server's enum of this name.
package org.bukkit;

public enum ChatColor {
	;

	/**
	 * The given character followed by a colour or format code becomes the section sign and the
	 * lower-case code; all else stays.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		StringBuilder text = new StringBuilder(textToTranslate);
		for (int i = 0; i + 1 < text.length(); i++) {
			char code = Character.toLowerCase(text.charAt(i + 1));
			if (text.charAt(i) == altColorChar && "0123456789abcdefklmnor".indexOf(code) >= 0) {
				text.setCharAt(i, '\u00A7');
				text.setCharAt(i + 1, code);
			}
		}
		return text.toString();
	}
}
