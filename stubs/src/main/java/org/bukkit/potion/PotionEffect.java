// Stand-in for the server's class of this name.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	/**
	 * Bukkit reads these through getDuration and getAmplifier instead.
	 */
	public final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		if (type == null) {
			throw new IllegalArgumentException("effect type cannot be null");
		}
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}
}
