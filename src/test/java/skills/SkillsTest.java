/*
 * Drives each tool skill end to end. Every test builds a new server with the plug-in loaded and an
 * empty world, then places mobs and gives a new player at the origin a tool. It fires a click
 * through the plugin manager and advances ticks, then checks health, position, gravity, the
 * world's log and the skill class's static cooldownTime map. Those maps outlive a test, and each
 * test reads them through its own new player.
 */
package skills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import skills.skill.Axe;
import skills.skill.Pickaxe;
import skills.skill.Sword;

/**
 * Each skill through the plug-in as the stand-in server loads it, with a player at (0, 64, 0).
 */
public class SkillsTest {
	private Server server;
	private World world;
	private Player player;

	/**
	 * A new server per test drops earlier listeners and scheduled tasks. The plug-in must be
	 * loaded before any click, because a click reaches only handlers registered on this server's
	 * plugin manager, which starts with none.
	 */
	@Before
	public void start() throws Exception {
		server = new Server();
		server.loadPlugin();
		world = new World();
	}

	/**
	 * Mobs start at 20 health, so a 5-point hit reads as 15.
	 */
	private Damageable mob(double x, double y, double z) {
		return new Damageable(new Location(world, x, y, z), 20);
	}

	/**
	 * Each call makes a new Player that also joins the world's entities, so a second hold in one
	 * test gives a player with no cooldown entry.
	 */
	private void hold(Material tool, boolean sneaking) {
		player = new Player(new Location(world, 0, 64, 0), new ItemStack(tool));
		player.setSneaking(sneaking);
	}

	private void click() {
		click(Action.RIGHT_CLICK_AIR);
	}

	private void click(Action action) {
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, action));
	}

	/**
	 * At 20 ticks a second, 50 * 20 ticks make a 50-second cooldown.
	 */
	private void ticks(int count) {
		for (int i = 0; i < count; i++) {
			server.tick();
		}
	}

	@Test
	public void pickaxeStandingLiftsNearbyThenRefusesForFiftySeconds() {
		// near is 1 off on x and z and 4 below, while far is 2.5 off on x. A lift is expected to
		// add 5 to y, taking near from 60 to 65.
		Damageable near = mob(1, 60, 1), far = mob(2.5, 64, 0);
		hold(Material.DIAMOND_PICKAXE, false);
		click();
		assertEquals(65, near.getLocation().getY(), 0);
		assertEquals(64, far.getLocation().getY(), 0);
		assertEquals(50, (int) Pickaxe.cooldownTime.get(player));

		// 999 ticks leave the cooldown one tick short, so this click is refused and y stays 65.
		// The next tick clears the entry, and the click after it lifts near again, from 65 to 70.
		ticks(50 * 20 - 1);
		click();
		assertEquals(65, near.getLocation().getY(), 0);
		ticks(1);
		assertFalse(Pickaxe.cooldownTime.containsKey(player));
		click();
		assertEquals(70, near.getLocation().getY(), 0);
	}

	@Test
	public void pickaxeSneakingHitsTenTimesHalfASecondApartAndStartsFortySecondCooldown() {
		Damageable near = mob(2.5, 64, 0), far = mob(3.5, 64, 0);
		// This entity has no health and sits between the player and the mobs. A handler exception
		// would come back from callEvent as a RuntimeException and fail the test.
		new Entity(new Location(world, 1, 64, 0));
		hold(Material.DIAMOND_PICKAXE, true);
		click();
		// The first of ten 0.5 hits lands on the click, taking health from 20 to 19.5, and one
		// lands every 10 ticks after. After 90 ticks all ten have landed: 20 - 10 * 0.5 = 15.
		assertEquals(19.5, near.getHealth(), 0);
		assertEquals(40, (int) Pickaxe.cooldownTime.get(player));
		ticks(10);
		assertEquals(19, near.getHealth(), 0);
		ticks(80);
		assertEquals(15, near.getHealth(), 0);
		assertEquals(20, far.getHealth(), 0);
	}

	@Test
	public void swordStandingHitsNearbyThenRefusesForTwentySeconds() {
		// near is 4 above and 1.5 off on x and z, while far is 2.5 off on x, so the hit reaches
		// near but not far.
		Damageable near = mob(1.5, 68, -1.5), far = mob(2.5, 64, 0);
		hold(Material.DIAMOND_SWORD, false);
		click();
		assertEquals(15, near.getHealth(), 0);
		assertEquals(20, far.getHealth(), 0);
		assertEquals(20, (int) Sword.cooldownTime.get(player));
		// This click falls inside the 20-second cooldown and is refused, so health stays at 15.
		click();
		assertEquals(15, near.getHealth(), 0);
	}

	@Test
	public void ironSwordHitsStandingAndPullsSneaking() {
		Damageable inner = mob(1.5, 64, 0), outer = mob(2.5, 64, 0), far = mob(3.5, 64, 0);
		hold(Material.IRON_SWORD, false);
		click();
		assertEquals(15, inner.getHealth(), 0);
		assertEquals(2.5, outer.getLocation().getX(), 0);
		assertEquals(20, (int) Sword.cooldownTime.get(player));

		// The new player has no cooldown entry, so the sneaking skill can run at once. The pull
		// brings outer from x 2.5 to the player's 0 and leaves far at 3.5.
		hold(Material.IRON_SWORD, true);
		click();
		assertEquals(0, outer.getLocation().getX(), 0);
		assertEquals(15, inner.getHealth(), 0);
		assertEquals(3.5, far.getLocation().getX(), 0);
		assertEquals(30, (int) Sword.cooldownTime.get(player));
	}

	@Test
	public void axeStandingDamagesAndStrikesNearbyThenRefusesForFiftySeconds() {
		Damageable near = mob(1.5, 68, -1.5), far = mob(2.5, 64, 0);
		hold(Material.DIAMOND_AXE, false);
		// A left click must do nothing: no damage and no cooldown entry.
		click(Action.LEFT_CLICK_AIR);
		assertEquals(20, near.getHealth(), 0);
		assertFalse(Axe.cooldownTime.containsKey(player));
		click();
		assertEquals(17, near.getHealth(), 0);
		// Location.toString gives the coordinates, so this matches only a strike at the mob's own
		// spot.
		assertTrue(world.getLog().contains("LIGHTNING at " + near.getLocation()));
		assertEquals(20, far.getHealth(), 0);
		assertFalse(world.getLog().contains("LIGHTNING at " + far.getLocation()));
		assertEquals(50, (int) Axe.cooldownTime.get(player));
		click();
		assertEquals(17, near.getHealth(), 0);
	}

	@Test
	public void axeSneakingTurnsGravityOffForThreeSecondsAndStartsFortySecondCooldown() {
		Damageable near = mob(2.5, 64, 0), far = mob(3.5, 64, 0);
		hold(Material.STONE_AXE, true);
		click();
		assertFalse(near.hasGravity());
		assertTrue(far.hasGravity());
		assertEquals(40, (int) Axe.cooldownTime.get(player));
		// Gravity returns after 60 ticks, which is three seconds.
		ticks(60);
		assertTrue(near.hasGravity());
	}

	@Test
	public void ironAxeHasFiftySecondGravitySkillStandingAndFortySecondOneSneaking() {
		Damageable near = mob(2.5, 64, 0);
		hold(Material.IRON_AXE, false);
		click();
		assertFalse(near.hasGravity());
		assertEquals(50, (int) Axe.cooldownTime.get(player));

		hold(Material.IRON_AXE, true);
		click();
		assertEquals(40, (int) Axe.cooldownTime.get(player));
	}
}
