// Paper/Folia API stand-in.
package org.bukkit.potion;

public class PotionEffect {
  private final PotionEffectType type;
  private final int duration;
  private final int amplifier;

  /**
   * ambient is dropped; Bukkit keeps it.
   */
  public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
    this.type = type;
    this.duration = duration;
    this.amplifier = amplifier;
  }

  public String toString() {
    return type + " for " + duration + " ticks, amplifier " + amplifier;
  }
}
