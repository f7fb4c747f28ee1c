// Example start with the stand-in server: loads the plug-in, lets a player use a tool once among a few mobs
// and prints what happened. Usage: Start TOOL [sneaking], where TOOL is a Material such as DIAMOND_AXE.
package example;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import skills.skill.Axe;
import skills.skill.Pickaxe;
import skills.skill.Sword;

public class Start {
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		System.out.println("loaded " + server.loadPlugin().getClass().getName());
		World world = new World();
		Player player = new Player(new Location(world, 0, 64, 0), new ItemStack(Material.valueOf(args[0])));
		player.setSneaking(args.length > 1 && args[1].equals("sneaking"));
		List<Damageable> mobs = Arrays.asList(new Damageable(new Location(world, 1, 64, 0), 20),
				new Damageable(new Location(world, 3, 64, 0), 20), new Damageable(new Location(world, 6, 64, 0), 20));
		PlayerInteractEvent click = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR);

		server.getPluginManager().callEvent(click);
		int ticks = 0;
		for (int shownAt : new int[] { 0, 100 }) {
			for (; ticks < shownAt; ticks++) {
				server.tick();
			}
			System.out.println("after " + ticks / 20.0 + " s:");
			for (Damageable mob : mobs) {
				System.out.println("mob: health " + mob.getHealth() + ", at " + mob.getLocation() + ", gravity "
						+ mob.hasGravity());
			}
		}
		world.getLog().forEach(System.out::println);
		System.out.println("cooldown left: " + cooldown(player) + " s");

		int shown = world.getLog().size();
		server.getPluginManager().callEvent(click);
		System.out.println("second click: " + (world.getLog().size() == shown ? "refused" : "acted"));

		for (; cooldown(player) != null; ticks++) {
			server.tick();
		}
		System.out.println("cooldown gone " + ticks / 20.0 + " s after the first click");
	}

	private static Integer cooldown(Player player) {
		for (Map<Player, Integer> cooldownTime : Arrays.asList(Axe.cooldownTime, Sword.cooldownTime,
				Pickaxe.cooldownTime)) {
			if (cooldownTime.containsKey(player)) {
				return cooldownTime.get(player);
			}
		}
		return null;
	}
}
