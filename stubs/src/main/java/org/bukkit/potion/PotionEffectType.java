// Stand-in for the server's class of this name: the effects a 1.8 server knows.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class PotionEffectType {
	private static final Map<String, PotionEffectType> BY_NAME = new HashMap<>();

	static {
		for (String name : ("SPEED SLOW FAST_DIGGING SLOW_DIGGING INCREASE_DAMAGE HEAL HARM JUMP CONFUSION REGENERATION "
				+ "DAMAGE_RESISTANCE FIRE_RESISTANCE WATER_BREATHING INVISIBILITY BLINDNESS NIGHT_VISION HUNGER "
				+ "WEAKNESS POISON WITHER HEALTH_BOOST ABSORPTION SATURATION").split(" ")) {
			BY_NAME.put(name, new PotionEffectType() {});
		}
	}

	/** Null for a name the server does not know. */
	public static PotionEffectType getByName(String name) {
		return BY_NAME.get(name.toUpperCase(Locale.ROOT));
	}
}
