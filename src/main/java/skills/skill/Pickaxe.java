/*
 * Ten right-click handlers turn pickaxes into skills, chosen by the pickaxe material and by
 * whether the player is sneaking. Without sneaking, a right click in the air lifts the Damageable
 * entities in a small box around the player straight up. While sneaking, it damages those in a
 * wider box: ten 0.5 hits over 4.5 seconds for most pickaxes, one heavier hit for iron. Each
 * handler checks the item first, then the shared cooldown, then sneaking, then the click action,
 * and only then plays a cloud puff and a sound. Every use writes a per-player entry into the two
 * static maps and starts a once-per-second countdown that clears both entries at zero, so one
 * skill's cooldown blocks all ten for that player.
 */
package skills.skill;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

import skills.Skills;

public class Pickaxe implements Listener {
	/**
	 * Seconds of cooldown left per player; a player is on cooldown exactly while a key is present.
	 * All ten skills share this map, and the countdown task removes the key when it reaches 0, so
	 * a value of 0 never stays behind.
	 */
	public static HashMap<Player, Integer> cooldownTime = new HashMap<Player, Integer>();
	/**
	 * The countdown task for each player's current cooldown. It is put in just before scheduling
	 * and removed by the task itself when the count hits zero. Only the countdown is stored here;
	 * the delayed damage rounds of the sneaking skills are not.
	 */
	public static HashMap<Player, BukkitRunnable> cooldownTask = new HashMap<Player, BukkitRunnable>();

	/**
	 * Diamond pickaxe without sneaking: lifts nearby damageable entities 5 blocks and starts a 50
	 * second cooldown.
	 */
	@EventHandler
	public void onSkill1(PlayerInteractEvent e) throws InterruptedException {
		final Player p = e.getPlayer();
		if (p.getItemInHand().getType() == Material.DIAMOND_PICKAXE) {
			// An existing key means the player is still cooling down from any of the ten skills,
			// so the click is ignored with no effect and no message.
			if (cooldownTime.containsKey(p)) {

			} else {
				// Sneaking clicks do nothing here; onSkill2 handles this pickaxe while sneaking.
				if (p.isSneaking()) {

				} else {
					// Only a right click into the air triggers the skill. Right clicks on blocks
					// and all left clicks return before any effect, so they start no cooldown.
					if (e.getAction() != Action.RIGHT_CLICK_AIR) {
						return;
					}
					// Ten cloud particles one block above the player's feet, then the sound at the
					// player's location; both happen before the entity search.
					e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 5 * 2);
					e.getPlayer().getWorld().playSound(p.getLocation(), Sound.BLOCK_CHEST_CLOSE, 10, 20);

					// Pauses the handling thread for 10 ms before the entities are gathered; every
					// handler repeats this step at the same point.
					TimeUnit.MILLISECONDS.sleep(10);
					// The box reaches 2 blocks from the player on x and z and 5 blocks up and
					// down, so an entity 2 blocks east and 4 blocks below is included.
					List<Entity> nearby = p.getNearbyEntities(2, 5, 2);
					for (Entity tmp : nearby) {
						// Only Damageable entities are moved, so dropped items and arrows stay
						// put. Players are Damageable too, so other nearby players are lifted as
						// well.
						if (tmp instanceof Damageable) {
							((Damageable) tmp).teleport(tmp.getLocation().add(0, 5, 0));
						}
					}





					// 50 means 50 seconds. The timer below first runs after 20 ticks and then
					// every 20 ticks, taking 1 off each time, so the entry is gone after 50 runs,
					// or 1000 ticks.
					cooldownTime.put(p, 50);
					// The anonymous task captures p, so each player's countdown only touches that
					// player's entries.
					cooldownTask.put(p, new BukkitRunnable() {
						public void run() {
							// For example, 50 becomes 49 on the first run, one second after the
							// use.
							cooldownTime.put(p, cooldownTime.get(p) - 1);
							// At zero, both map entries are removed and cancel() stops the timer,
							// so the player can trigger any skill again on the next click.
							if (cooldownTime.get(p) == 0) {
								cooldownTime.remove(p);
								cooldownTask.remove(p);
								cancel();
							}
						}
					});
					// The task is read back from the map right after being stored and scheduled
					// with a 20 tick delay and a 20 tick period, about one second each at the
					// normal 20 ticks per second.
					cooldownTask.get(p).runTaskTimer(Skills.plugin, 20, 20);
				}
			}
		}
	}

	/**
	 * Diamond pickaxe while sneaking: each entity found takes ten hits of 0.5, 500 ms apart, for
	 * 5.0 damage in total (two and a half hearts). A 40 second cooldown starts with the first hit.
	 */
	@EventHandler
	public void onSkill2(PlayerInteractEvent e) throws InterruptedException {
		// The click's player is captured once and used by the countdown task below, which outlives
		// this call.
		final Player p = e.getPlayer();
		if (p.getItemInHand().getType() == Material.DIAMOND_PICKAXE) {
			if (cooldownTime.containsKey(p)) {
			} else {
				// Only sneaking players get past here; the non-sneaking case for this pickaxe is
				// onSkill1.
				if (p.isSneaking()) {




					if (e.getAction() != Action.RIGHT_CLICK_AIR) {
						return;
					}
					e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 5 * 2);
					e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);

					TimeUnit.MILLISECONDS.sleep(10);

					// A wider box than the lift skills use: 3 blocks out on x and z, and 5 up and
					// down.
					List<Entity> nearby = p.getNearbyEntities(3, 5, 3);

					// The first of the ten 0.5 rounds lands at once, during the click itself.
					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							((Damageable) tmp).damage(0.5);
						}
					}

					// Each later round runs 10 ticks (500 ms) after the one before, on the list
					// taken before the first hit. Entities that walk in afterwards are never hit,
					// and those that walk out keep getting hit.
					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 10);

					// Tick 20, one second after the click. Each following block differs only in
					// its delay, 10 ticks more than the one before.
					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 20);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 30);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 40);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 50);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 60);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 70);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 80);

					// The tenth and last round, at tick 90, 4.5 seconds after the click, well
					// inside the 40 second cooldown.
					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 90);



					// The cooldown starts at once, while the later rounds are still to come.
					cooldownTime.put(p, 40);
					// The same countdown as in onSkill1, starting from 40, so it takes 40 runs, or
					// 800 ticks.
					cooldownTask.put(p, new BukkitRunnable() {
						public void run() {
							cooldownTime.put(p, cooldownTime.get(p) - 1);
							if (cooldownTime.get(p) == 0) {
								cooldownTime.remove(p);
								cooldownTask.remove(p);
								cancel();
							}
						}
					});
					cooldownTask.get(p).runTaskTimer(Skills.plugin, 20, 20);
				}
			}
		}
	}

	/**
	 * Gold pickaxe without sneaking: the same 5 block lift as the diamond one, with the same 50
	 * second cooldown.
	 */
	@EventHandler
	public void onSkill3(PlayerInteractEvent e) throws InterruptedException {
		final Player p = e.getPlayer();
		if (p.getItemInHand().getType() == Material.GOLD_PICKAXE) {
			if (cooldownTime.containsKey(p)) {

			} else {
				if (p.isSneaking()) {

				} else {
					// As in every handler, the action check comes after the sneak check, so a
					// sneaking left click with this pickaxe also ends in onSkill4's check.
					if (e.getAction() != Action.RIGHT_CLICK_AIR) {
						return;
					}
					e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 5 * 2);
					e.getPlayer().getWorld().playSound(p.getLocation(), Sound.BLOCK_CHEST_CLOSE, 10, 20);

					TimeUnit.MILLISECONDS.sleep(10);
					// Same 2 by 5 by 2 half-extents as the diamond lift.
					List<Entity> nearby = p.getNearbyEntities(2, 5, 2);
					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							((Damageable) tmp).teleport(tmp.getLocation().add(0, 5, 0));
						}
					}





					// 50 seconds, counted down once per second from one second after the use.
					cooldownTime.put(p, 50);
					cooldownTask.put(p, new BukkitRunnable() {
						public void run() {
							cooldownTime.put(p, cooldownTime.get(p) - 1);
							if (cooldownTime.get(p) == 0) {
								cooldownTime.remove(p);
								cooldownTask.remove(p);
								cancel();
							}
						}
					});
					cooldownTask.get(p).runTaskTimer(Skills.plugin, 20, 20);
				}
			}
		}
	}

	/**
	 * Gold pickaxe while sneaking: the same ten 0.5 rounds, 5.0 in total, in the 3 by 5 by 3 box,
	 * with a 40 second cooldown.
	 */
	@EventHandler
	public void onSkill4(PlayerInteractEvent e) throws InterruptedException {
		final Player p = e.getPlayer();
		if (p.getItemInHand().getType() == Material.GOLD_PICKAXE) {
			if (cooldownTime.containsKey(p)) {
			} else {
				if (p.isSneaking()) {




					if (e.getAction() != Action.RIGHT_CLICK_AIR) {
						return;
					}
					e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 5 * 2);
					e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);

					TimeUnit.MILLISECONDS.sleep(10);

					List<Entity> nearby = p.getNearbyEntities(3, 5, 3);

					// The immediate round at tick 0; nine delayed rounds follow at 10 tick steps.
					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							((Damageable) tmp).damage(0.5);
						}
					}

					// No reference to these delayed tasks is kept, so nothing in this class can
					// cancel them once they are scheduled. The list they loop over was captured
					// when the click was handled.
					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 10);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 20);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 30);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 40);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 50);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 60);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 70);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 80);

					// The last round, at tick 90.
					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 90);



					// The cooldown starts before any delayed round has run.
					cooldownTime.put(p, 40);
					cooldownTask.put(p, new BukkitRunnable() {
						public void run() {
							cooldownTime.put(p, cooldownTime.get(p) - 1);
							if (cooldownTime.get(p) == 0) {
								cooldownTime.remove(p);
								cooldownTask.remove(p);
								cancel();
							}
						}
					});
					cooldownTask.get(p).runTaskTimer(Skills.plugin, 20, 20);
				}
			}
		}
	}

	/**
	 * Wooden pickaxe without sneaking: the same 5 block lift and 50 second cooldown as diamond and
	 * gold.
	 */
	@EventHandler
	public void onSkill5(PlayerInteractEvent e) throws InterruptedException {
		final Player p = e.getPlayer();
		if (p.getItemInHand().getType() == Material.WOOD_PICKAXE) {
			if (cooldownTime.containsKey(p)) {

			} else {
				if (p.isSneaking()) {

				} else {
					if (e.getAction() != Action.RIGHT_CLICK_AIR) {
						return;
					}
					e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 5 * 2);
					e.getPlayer().getWorld().playSound(p.getLocation(), Sound.BLOCK_CHEST_CLOSE, 10, 20);

					TimeUnit.MILLISECONDS.sleep(10);
					// The entities are gathered after the 10 ms pause, so the list reflects
					// positions at that moment.
					List<Entity> nearby = p.getNearbyEntities(2, 5, 2);
					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							((Damageable) tmp).teleport(tmp.getLocation().add(0, 5, 0));
						}
					}





					// 50 runs of the once-per-second countdown.
					cooldownTime.put(p, 50);
					cooldownTask.put(p, new BukkitRunnable() {
						public void run() {
							cooldownTime.put(p, cooldownTime.get(p) - 1);
							if (cooldownTime.get(p) == 0) {
								cooldownTime.remove(p);
								cooldownTask.remove(p);
								cancel();
							}
						}
					});
					cooldownTask.get(p).runTaskTimer(Skills.plugin, 20, 20);
				}
			}
		}
	}

	/**
	 * Wooden pickaxe while sneaking: the same ten rounds of 0.5 damage and 40 second cooldown as
	 * diamond and gold.
	 */
	@EventHandler
	public void onSkill6(PlayerInteractEvent e) throws InterruptedException {
		final Player p = e.getPlayer();
		if (p.getItemInHand().getType() == Material.WOOD_PICKAXE) {
			if (cooldownTime.containsKey(p)) {
			} else {
				if (p.isSneaking()) {




					if (e.getAction() != Action.RIGHT_CLICK_AIR) {
						return;
					}
					e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 5 * 2);
					e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);

					TimeUnit.MILLISECONDS.sleep(10);

					List<Entity> nearby = p.getNearbyEntities(3, 5, 3);

					// The first 0.5 hit lands immediately; the delayed tasks below add 4.5 more
					// over ticks 10 to 90.
					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							((Damageable) tmp).damage(0.5);
						}
					}

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 10);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 20);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 30);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 40);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 50);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 60);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 70);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 80);

					// The final round, 90 ticks after the click.
					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 90);



					// 40 seconds, shared with all other skills for this player.
					cooldownTime.put(p, 40);
					cooldownTask.put(p, new BukkitRunnable() {
						public void run() {
							cooldownTime.put(p, cooldownTime.get(p) - 1);
							if (cooldownTime.get(p) == 0) {
								cooldownTime.remove(p);
								cooldownTask.remove(p);
								cancel();
							}
						}
					});
					cooldownTask.get(p).runTaskTimer(Skills.plugin, 20, 20);
				}
			}
		}
	}

	/**
	 * Stone pickaxe without sneaking: unlike the other lift skills, it raises entities only 2
	 * blocks and cools down for 25 seconds.
	 */
	@EventHandler
	public void onSkill7(PlayerInteractEvent e) throws InterruptedException {
		final Player p = e.getPlayer();
		if (p.getItemInHand().getType() == Material.STONE_PICKAXE) {
			if (cooldownTime.containsKey(p)) {

			} else {
				if (p.isSneaking()) {

				} else {
					if (e.getAction() != Action.RIGHT_CLICK_AIR) {
						return;
					}
					e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 5 * 2);
					e.getPlayer().getWorld().playSound(p.getLocation(), Sound.BLOCK_CHEST_CLOSE, 10, 20);

					TimeUnit.MILLISECONDS.sleep(10);
					List<Entity> nearby = p.getNearbyEntities(2, 5, 2);
					// Each Damageable entity is lifted 2 blocks, against 5 for the other lift
					// skills.
					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							((Damageable) tmp).teleport(tmp.getLocation().add(0, 2, 0));
						}
					}





					// 25 runs of the once-per-second countdown make 25 seconds, half the 50 of the
					// other lift skills.
					cooldownTime.put(p, 25);
					cooldownTask.put(p, new BukkitRunnable() {
						public void run() {
							cooldownTime.put(p, cooldownTime.get(p) - 1);
							if (cooldownTime.get(p) == 0) {
								cooldownTime.remove(p);
								cooldownTask.remove(p);
								cancel();
							}
						}
					});
					cooldownTask.get(p).runTaskTimer(Skills.plugin, 20, 20);
				}
			}
		}
	}

	/**
	 * Stone pickaxe while sneaking: the same ten 0.5 rounds, and a 40 second cooldown that is not
	 * shortened the way the stone lift's is.
	 */
	@EventHandler
	public void onSkill8(PlayerInteractEvent e) throws InterruptedException {
		final Player p = e.getPlayer();

		if (p.getItemInHand().getType() == Material.STONE_PICKAXE) {
			if (cooldownTime.containsKey(p)) {
			} else {
				if (p.isSneaking()) {




					if (e.getAction() != Action.RIGHT_CLICK_AIR) {
						return;
					}
					e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 5 * 2);
					e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);

					TimeUnit.MILLISECONDS.sleep(10);

					// The same 3 by 5 by 3 half-extents as the other sneaking skills.
					List<Entity> nearby = p.getNearbyEntities(3, 5, 3);

					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							((Damageable) tmp).damage(0.5);
						}
					}

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 10);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 20);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 30);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 40);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 50);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 60);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 70);

					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 80);

					// The last of the ten rounds, at tick 90.
					new BukkitRunnable() {
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									((Damageable) tmp).damage(0.5);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 90);


					// 40 seconds, counted from the click, not from the last round.
					cooldownTime.put(p, 40);
					cooldownTask.put(p, new BukkitRunnable() {
						public void run() {
							cooldownTime.put(p, cooldownTime.get(p) - 1);
							if (cooldownTime.get(p) == 0) {
								cooldownTime.remove(p);
								cooldownTask.remove(p);
								cancel();
							}
						}
					});
					cooldownTask.get(p).runTaskTimer(Skills.plugin, 20, 20);
				}
			}
		}
	}

	/**
	 * Iron pickaxe without sneaking: the same 5 block lift and 50 second cooldown as diamond, gold
	 * and wood.
	 */
	@EventHandler
	public void onSkill9(PlayerInteractEvent e) throws InterruptedException {
		final Player p = e.getPlayer();
		if (p.getItemInHand().getType() == Material.IRON_PICKAXE) {
			if (cooldownTime.containsKey(p)) {

			} else {
				if (p.isSneaking()) {

				} else {
					if (e.getAction() != Action.RIGHT_CLICK_AIR) {
						return;
					}
					e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 5 * 2);
					e.getPlayer().getWorld().playSound(p.getLocation(), Sound.BLOCK_CHEST_CLOSE, 10, 20);

					TimeUnit.MILLISECONDS.sleep(10);
					// 2 blocks on x and z and 5 up and down, as in the other 5 block lifts.
					List<Entity> nearby = p.getNearbyEntities(2, 5, 2);
					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							((Damageable) tmp).teleport(tmp.getLocation().add(0, 5, 0));
						}
					}





					// 50 seconds, as for the other 5 block lifts.
					cooldownTime.put(p, 50);
					cooldownTask.put(p, new BukkitRunnable() {
						public void run() {
							cooldownTime.put(p, cooldownTime.get(p) - 1);
							if (cooldownTime.get(p) == 0) {
								cooldownTime.remove(p);
								cooldownTask.remove(p);
								cancel();
							}
						}
					});
					cooldownTask.get(p).runTaskTimer(Skills.plugin, 20, 20);
				}
			}
		}
	}

	/**
	 * Iron pickaxe while sneaking: one hit of 6.0 on each Damageable entity in the 3 by 5 by 3
	 * box, then a 40 second cooldown.
	 */
	@EventHandler
	public void onSkill10(PlayerInteractEvent e) throws InterruptedException {
		final Player p = e.getPlayer();
		if (p.getItemInHand().getType() == Material.IRON_PICKAXE) {
			if (cooldownTime.containsKey(p)) {
			} else {
				if (p.isSneaking()) {




					if (e.getAction() != Action.RIGHT_CLICK_AIR) {
						return;
					}
					e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 5 * 2);
					e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);

					TimeUnit.MILLISECONDS.sleep(10);

					List<Entity> nearby = p.getNearbyEntities(3, 5, 3);

					// 6 damage at once, against 10 × 0.5 = 5.0 spread over 4.5 seconds for the
					// other sneaking pickaxes.
					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							((Damageable) tmp).damage(6);
						}
					}




					// Unlike the other sneaking skills, no later rounds follow this single hit.
					cooldownTime.put(p, 40);
					cooldownTask.put(p, new BukkitRunnable() {
						public void run() {
							cooldownTime.put(p, cooldownTime.get(p) - 1);
							if (cooldownTime.get(p) == 0) {
								cooldownTime.remove(p);
								cooldownTask.remove(p);
								cancel();
							}
						}
					});
					// Scheduled like every other countdown: first decrement one second after the
					// use, then once per second until 0.
					cooldownTask.get(p).runTaskTimer(Skills.plugin, 20, 20);
				}
			}
		}
	}
}
