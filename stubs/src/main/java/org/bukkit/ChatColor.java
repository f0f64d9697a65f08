// Paper/Folia API stand-in.
package org.bukkit;

public enum ChatColor {
  /**
   * Only five of Bukkit's constants exist.
   */
  RED('c'), WHITE('f'), GOLD('6'), GRAY('7'), BOLD('l');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
    char[] text = textToTranslate.toCharArray();
    for (int i = 0; i < text.length - 1; i++) {
      char code = Character.toLowerCase(text[i + 1]);
      if (text[i] == altColorChar && "0123456789abcdefklmnorx".indexOf(code) >= 0) {
        text[i] = '\u00a7';
        text[i + 1] = code;
      }
    }
    return new String(text);
  }

  public String toString() {
    return "\u00a7" + code;
  }
}
