package skills.skill;

import org.bukkit.event.Listener;

/**
 * Hoe skills. None is defined yet, so this listener has no handlers and a hoe does nothing.
 */
public class Hoe implements Listener {
}
