package mario.jungle.world.entities;

/**
 * Process-wide UI flags.
 */
public final class GameFlags {
	/** True while the main menu's options overlay is open; OptionsScene clears it on return. */
	public static boolean optionsOpen = false;
}
