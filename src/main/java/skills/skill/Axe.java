/*
 * Ten right-click handlers pick one of two area skills around the player by the axe type held and
 * whether the player sneaks. Without sneaking, the diamond, gold, wood and stone axes deal 3
 * damage and then strike lightning on damageable entities. Sneaking with those axes, or using the
 * iron axe either way, turns gravity off for nearby damageable entities for 60 ticks. Every
 * handler receives every interact event, but the material and sneak checks let at most one of them
 * act per event. After a cast, the two static maps hold a per-player count and the repeating task
 * that lowers it every 20 ticks, and while that count exists no axe skill of any type runs for
 * that player.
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

public class Axe implements Listener {
	/**
	 * Remaining countdown runs per player, set to 50 or 40 by a cast and removed when it reaches
	 * zero; the presence of a key is what blocks new casts.
	 */
	public static HashMap<Player, Integer> cooldownTime;
	/**
	 * The repeating task that owns each player's countdown; it is stored before scheduling so the
	 * handler can fetch and start it, and the task removes its own entry.
	 */
	public static HashMap<Player, BukkitRunnable> cooldownTask;

	/**
	 * Diamond axe, not sneaking: damage and lightning on entities in the smaller box, then a
	 * 50-run countdown.
	 */
	@EventHandler
	public void onSkill1(PlayerInteractEvent e) throws InterruptedException {
		Player p = e.getPlayer();

		// getItemInHand returns the held item; any other material leaves this handler with no
		// effect.
		if (p.getItemInHand().getType() == Material.DIAMOND_AXE) {
			// Every skill below proceeds only when the player has no cooldownTime entry.
			if (!cooldownTime.containsKey(p)) {
				if (!p.isSneaking()) {
					// Left clicks, clicks on blocks and physical actions end here, before any
					// cooldown is set, so they never use up the skill.
					if (e.getAction() != Action.RIGHT_CLICK_AIR) {
						return;
					}
					
					e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 10);
					e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);
					// Sleeps the thread handling the event for 10 ms before the area lookup.
					TimeUnit.MILLISECONDS.sleep(10);
					// The arguments are half-widths along x, y and z, so the box spans 4 by 10 by
					// 4 blocks centred on the player.
					List<Entity> nearby = p.getNearbyEntities(2, 5, 2);
					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							((Damageable) tmp).damage(3.0);
						}
					}
					// A second pass, so that every target is damaged before any lightning is
					// struck.
					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							tmp.getWorld().strikeLightning(tmp.getLocation());
						}
					}

					// With the timer below, the first decrement comes 20 ticks after the cast and
					// then one every 20 ticks, so 50 reaches 0 on the 50th run, 1000 ticks after
					// the cast, about 50 seconds at 20 ticks per second.
					cooldownTime.put(p, 50);
					// The task is stored first because the scheduling line fetches it back from
					// the map.
					cooldownTask.put(p, new BukkitRunnable() {
						@Override
						public void run() {

							// Reads and rewrites the boxed count; the entry is removed only inside
							// this task, so get still finds a value here.
							cooldownTime.put(p, cooldownTime.get(p) - 1);
							if (cooldownTime.get(p) == 0) {
								// Both entries are removed before cancel, so the next right click
								// in air with an axe can cast again.
								cooldownTime.remove(p);
								cooldownTask.remove(p);
								cancel();
							}
						}
					});
					// Starts after a 20-tick delay and then repeats every 20 ticks, scheduled
					// through the stored plugin instance.
					cooldownTask.get(p).runTaskTimer(Skills.plugin, 20, 20);
				}
			}
		}
	}
	
	/**
	 * Diamond axe while sneaking: turns gravity off for nearby entities for 3 seconds, then back on,
	 * and starts a 40-run countdown.
	 */
	@EventHandler
	public void onSkill2(PlayerInteractEvent e) throws InterruptedException{
		Player p = e.getPlayer();
		
		if(p.getItemInHand().getType() == Material.DIAMOND_AXE){
			if(!cooldownTime.containsKey(p)){
				if(p.isSneaking()){
					if (e.getAction() != Action.RIGHT_CLICK_AIR) {
						return;
					}
				
					e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 10);
					e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);
					TimeUnit.MILLISECONDS.sleep(10);
					// Half-widths 3, 5, 3 give a box of 6 by 10 by 6 blocks, wider than the one
					// the damage skills use.
					List<Entity> nearby = p.getNearbyEntities(3, 5, 3);
					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							// setGravity belongs to Entity; the Damageable test only selects which
							// entities are affected.
							tmp.setGravity(false);
						}
					}
					// Gravity is changed again 60 ticks (3000 ms) later, without holding the server
					// thread in the meantime.
					new BukkitRunnable() {
						@Override
						public void run() {
							// Iterates the list captured at cast time, so entities that enter the
							// area later keep their gravity, and ones that have since left are
							// still reset.
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									// Gravity is set to true here, not restored to its earlier
									// value, so every entity in the list ends with gravity on.
									tmp.setGravity(true);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 60);
					// 40 runs of 20 ticks end the cooldown 800 ticks, about 40 seconds, after the
					// cast.
					cooldownTime.put(p, 40);
					cooldownTask.put(p, new BukkitRunnable() {
						@Override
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
	 * Gold axe, not sneaking: the same damage-and-lightning skill and 50-run countdown as the
	 * diamond axe.
	 */
	@EventHandler
	public void onSkill3(PlayerInteractEvent e) throws InterruptedException {
		Player p = e.getPlayer();
	
			if (p.getItemInHand().getType() == Material.GOLD_AXE) {
				if (!cooldownTime.containsKey(p)) {
					if (!p.isSneaking()) {
						if (e.getAction() != Action.RIGHT_CLICK_AIR) {
							// Returning only leaves this handler; the other handlers still receive
							// the same event but fail their material or sneak checks.
							return;
						}
						
						e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 10);
						e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);
						TimeUnit.MILLISECONDS.sleep(10);
						List<Entity> nearby = p.getNearbyEntities(2, 5, 2);
						for (Entity tmp : nearby) {
							if (tmp instanceof Damageable) {
								((Damageable) tmp).damage(3.0);
							}
						}
						for (Entity tmp : nearby) {
							if (tmp instanceof Damageable) {
								tmp.getWorld().strikeLightning(tmp.getLocation());
							}
						}

						// Shares cooldownTime with every other axe handler, so a cast here also
						// blocks the diamond, wood, stone and iron skills until it ends.
						cooldownTime.put(p, 50);
						cooldownTask.put(p, new BukkitRunnable() {
							@Override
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
	 * Gold axe while sneaking: the gravity skill with a 40-run countdown.
	 */
	@EventHandler
	public void onSkill4(PlayerInteractEvent e) throws InterruptedException {
		Player p = e.getPlayer();

		if (p.getItemInHand().getType() == Material.GOLD_AXE) {
			if (!cooldownTime.containsKey(p)) {
				if (p.isSneaking()) {
					if (e.getAction() != Action.RIGHT_CLICK_AIR) {
						return;
					}
				
					e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 10);
					e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);
					TimeUnit.MILLISECONDS.sleep(10);
					List<Entity> nearby = p.getNearbyEntities(3, 5, 3);
					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							tmp.setGravity(false);
						}
					}
					// Schedules the restore once, 60 ticks after the cast; this task is kept in no
					// map, so nothing here cancels it.
					new BukkitRunnable() {
						@Override
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									tmp.setGravity(true);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 60);
					cooldownTime.put(p, 40);
					cooldownTask.put(p, new BukkitRunnable() {
						@Override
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
	 * Wood axe, not sneaking: damage, lightning and a 50-run countdown.
	 */
	@EventHandler
	public void onSkill5(PlayerInteractEvent e) throws InterruptedException {
		Player p = e.getPlayer();

		if (p.getItemInHand().getType() == Material.WOOD_AXE) {
			if (!cooldownTime.containsKey(p)) {
				if (!p.isSneaking()) {
					if (e.getAction() != Action.RIGHT_CLICK_AIR) {
						return;
					}
					e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 10);
					e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);
					TimeUnit.MILLISECONDS.sleep(10);
					List<Entity> nearby = p.getNearbyEntities(2, 5, 2);
					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							((Damageable) tmp).damage(3.0);
						}
					}
					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							tmp.getWorld().strikeLightning(tmp.getLocation());
						}
					}

					cooldownTime.put(p, 50);
					cooldownTask.put(p, new BukkitRunnable() {
						@Override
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
	 * Wood axe while sneaking: gravity off for 60 ticks, then a 40-run countdown.
	 */
	@EventHandler
	public void onSkill6(PlayerInteractEvent e) throws InterruptedException{
		Player p = e.getPlayer();
		
		if(p.getItemInHand().getType() == Material.WOOD_AXE){
			if(!cooldownTime.containsKey(p)){
				if(p.isSneaking()){
					if (e.getAction() != Action.RIGHT_CLICK_AIR) {
						return;
					}
					e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 10);
					e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);
					TimeUnit.MILLISECONDS.sleep(10);
					List<Entity> nearby = p.getNearbyEntities(3, 5, 3);
					for (Entity tmp : nearby) {
						if (tmp instanceof Damageable) {
							tmp.setGravity(false);
						}
					}
					new BukkitRunnable() {
						@Override
						public void run() {
							for (Entity tmp : nearby) {
								if (tmp instanceof Damageable) {
									tmp.setGravity(true);
								}
							}
						}
					}.runTaskLater(Skills.plugin, 60);
					cooldownTime.put(p, 40);
					cooldownTask.put(p, new BukkitRunnable() {
						@Override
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
	 * Stone axe, not sneaking: damage, lightning and a 50-run countdown.
	 */
	@EventHandler
	public void onSkill7(PlayerInteractEvent e) throws InterruptedException{
		Player p = e.getPlayer();
	
			if(p.getItemInHand().getType() == Material.STONE_AXE){
				if(!cooldownTime.containsKey(p)){
					if(!p.isSneaking()){
						if (e.getAction() != Action.RIGHT_CLICK_AIR) {
							return;
						}
						
						e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 10);
						e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);
						TimeUnit.MILLISECONDS.sleep(10);
						List<Entity> nearby = p.getNearbyEntities(2, 5, 2);
						for (Entity tmp : nearby) {
							if (tmp instanceof Damageable) {
								((Damageable) tmp).damage(3.0);
							}
						}
						for (Entity tmp : nearby) {
							if (tmp instanceof Damageable) {
								tmp.getWorld().strikeLightning(tmp.getLocation());
							}
						}

						cooldownTime.put(p, 50);
						cooldownTask.put(p, new BukkitRunnable() {
							@Override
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
	 * Stone axe while sneaking: gravity off for 60 ticks, then a 40-run countdown.
	 */
	@EventHandler
	public void onSkill8(PlayerInteractEvent e) throws InterruptedException{
		Player p = e.getPlayer();
		
			if(p.getItemInHand().getType() == Material.STONE_AXE){
				if(!cooldownTime.containsKey(p)){
					if(p.isSneaking()){
						if (e.getAction() != Action.RIGHT_CLICK_AIR) {
							return;
						}
						e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 10);
						e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);
						TimeUnit.MILLISECONDS.sleep(10);
						List<Entity> nearby = p.getNearbyEntities(3, 5, 3);
						for (Entity tmp : nearby) {
							if (tmp instanceof Damageable) {
								tmp.setGravity(false);
							}
						}
						new BukkitRunnable() {
							@Override
							public void run() {
								for (Entity tmp : nearby) {
									if (tmp instanceof Damageable) {
										tmp.setGravity(true);
									}
								}
							}
						}.runTaskLater(Skills.plugin, 60);
						cooldownTime.put(p, 40);
						cooldownTask.put(p, new BukkitRunnable() {
							@Override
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
	 * Iron axe, not sneaking: the gravity effect, but with a 50-run countdown.
	 */
	@EventHandler
	public void onSkill9(PlayerInteractEvent e) throws InterruptedException{
		Player p = e.getPlayer();
	
			if(p.getItemInHand().getType() == Material.IRON_AXE){
				if(!cooldownTime.containsKey(p)){
					if(!p.isSneaking()){
						if (e.getAction() != Action.RIGHT_CLICK_AIR) {
							return;
						}
						
						e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 10);
						e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);
						TimeUnit.MILLISECONDS.sleep(10);
						// Uses the wider 3, 5, 3 box even without sneaking, as the gravity skill
						// does in every handler.
						List<Entity> nearby = p.getNearbyEntities(3, 5, 3);
						for (Entity tmp : nearby) {
							if (tmp instanceof Damageable) {
								tmp.setGravity(false);
							}
						}
						new BukkitRunnable() {
							@Override
							public void run() {
								for (Entity tmp : nearby) {
									if (tmp instanceof Damageable) {
										tmp.setGravity(true);
									}
								}
							}
						}.runTaskLater(Skills.plugin, 60);
						// 50 runs, 1000 ticks; this count and the sneak check are the only
						// differences from the sneaking iron handler.
						cooldownTime.put(p, 50);
						cooldownTask.put(p, new BukkitRunnable() {
							@Override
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
	 * Iron axe while sneaking: the gravity effect with a 40-run countdown.
	 */
	@EventHandler
	public void onSkill10(PlayerInteractEvent e) throws InterruptedException{
		Player p = e.getPlayer();
	
			if(p.getItemInHand().getType() == Material.IRON_AXE){
				if(!cooldownTime.containsKey(p)){
					if(p.isSneaking()){
						if (e.getAction() != Action.RIGHT_CLICK_AIR) {
							return;
						}
						
						e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0, 1, 0), 10);
						e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);
						TimeUnit.MILLISECONDS.sleep(10);
						List<Entity> nearby = p.getNearbyEntities(3, 5, 3);
						for (Entity tmp : nearby) {
							if (tmp instanceof Damageable) {
								tmp.setGravity(false);
							}
						}
						new BukkitRunnable() {
							@Override
							public void run() {
								for (Entity tmp : nearby) {
									if (tmp instanceof Damageable) {
										tmp.setGravity(true);
									}
								}
							}
						}.runTaskLater(Skills.plugin, 60);
						// 40 runs give 800 ticks, ten runs fewer than the non-sneaking iron skill.
						cooldownTime.put(p, 40);
						cooldownTask.put(p, new BukkitRunnable() {
							@Override
							public void run() {

								cooldownTime.put(p, cooldownTime.get(p) - 1);
								if (cooldownTime.get(p) == 0) {
									cooldownTime.remove(p);
									cooldownTask.remove(p);
									cancel();
								}
							}
						});
						// A new cast can only follow once this task has removed both entries, so
						// each player has at most one countdown task in the map at a time.
						cooldownTask.get(p).runTaskTimer(Skills.plugin, 20, 20);
					}
				}
			}
		}
}
