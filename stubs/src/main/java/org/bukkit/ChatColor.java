// Stand-in for the Bukkit API, written from this project's calls; not Bukkit's own code.
package org.bukkit;

/**
 * The chat colours that the project uses; each prints as the section sign and its code.
 */
public enum ChatColor {
    GOLD('6'),
    GREEN('a'),
    YELLOW('e'),
    RED('c');

    private static final char COLOR_CHAR = '\u00A7';
    private static final String CODES = "0123456789abcdefklmnor";

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /**
     * Replaces altColorChar by the section sign wherever it stands before a colour or format code.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }
}
