/*
 * Gives sword right clicks in the air one of two area effects, picked by the held sword and
 * whether the player sneaks. Standing with a diamond, gold, wooden, stone or iron sword deals 5
 * damage to each Damageable in a small box around the player and sets a cooldown of 20. Sneaking
 * with an iron sword instead moves each Damageable in a wider box onto the player and sets a
 * cooldown of 30. Each handler runs its guards, then the effect, then stores the count in
 * cooldownTime and a repeating task in cooldownTask; that task lowers the count once per 20 ticks
 * and deletes both entries at zero.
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

/**
 * Each handler below reacts to a right click in the air by a player holding the right sword. All
 * of them share the two static maps, so one skill's cooldown blocks every other skill for that
 * player.
 */
public class Sword implements Listener {

    /**
     * Seconds of cooldown left per player. Every handler tests containsKey rather than the value,
     * so a player is on cooldown exactly while a key exists.
     */
    public static HashMap<Player, Integer> cooldownTime = new HashMap<Player, Integer>();
    /**
     * The countdown task per player, stored before it is scheduled so that its own run method can
     * remove it. Keys are added and removed together with cooldownTime.
     */
    public static HashMap<Player, BukkitRunnable> cooldownTask = new HashMap<Player, BukkitRunnable>();

    /**
     * Diamond sword, not sneaking: damages nearby Damageable entities, then blocks every sword
     * skill for that player for 20 countdown steps.
     */
    @EventHandler
    public void onSkill1(PlayerInteractEvent e) throws InterruptedException {
        Player p = e.getPlayer();
        // Checked first, so clicks with any other item return without reading or changing any
        // state.
        if (p.getItemInHand().getType() != Material.DIAMOND_SWORD) { return; }
        // A player who is still counting down is turned away here, whichever sword skill started
        // the countdown.
        if (cooldownTime.containsKey(p)){
            return;
        }
        // Standing only. No handler in this class reacts to a diamond sword while sneaking.
        if (p.isSneaking()) { return; }
        // Only RIGHT_CLICK_AIR passes, so right clicks on a block and all left clicks return here
        // with no effect.
        if (e.getAction() != Action.RIGHT_CLICK_AIR){
            return;
        }
       // Location.add changes the copy returned by getLocation and returns it, which places the 10
       // cloud particles one block above the player's feet.
       e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0,1,0), 10);
        e.getPlayer().getWorld().playSound(p.getLocation(), Sound.BLOCK_CHEST_CLOSE, 10, 20);
        // Holds the calling thread for 10 milliseconds before entities are gathered. If the thread
        // is interrupted, the InterruptedException leaves the handler, so nothing is damaged and
        // no cooldown starts.
        TimeUnit.MILLISECONDS.sleep(10);
        // The arguments are half the box size on each axis: 2 blocks each way horizontally and 5
        // up and down, a 4 by 10 by 4 box around the player.
        List<Entity> nearby = p.getNearbyEntities(2, 5, 2);
        for (Entity tmp : nearby) {
            // Entities in the box that are not Damageable are skipped.
            if (tmp instanceof Damageable) {
                ((Damageable) tmp).damage(5);
            }
        }
        // The key is stored at once, so any later click, from this handler or another one, is
        // refused from now on.
        cooldownTime.put(p, 20);
        // counts the cooldown down once per second and clears it at zero
        cooldownTask.put(p, new BukkitRunnable() {
            public void run() {
                // With a start of 20, the stored value runs 19, 18 and so on, and reaches 0 on the
                // 20th run.
                cooldownTime.put(p, cooldownTime.get(p) - 1);
                // At 0 both map entries are removed and the task cancels itself, so the next
                // qualifying right click passes the cooldown check again.
                if (cooldownTime.get(p) == 0) {
                    cooldownTime.remove(p);
                    cooldownTask.remove(p);
                    cancel();
                }
            }
        });
        // The first run comes after 20 ticks and the rest follow every 20 ticks, so a start of 20
        // clears on the run at tick 400: 20 seconds at the normal 20 ticks per second.
        cooldownTask.get(p).runTaskTimer(Skills.plugin, 20, 20);
    }

    /**
     * Iron sword while sneaking: teleports every Damageable in a 6 by 10 by 6 box to the player
     * and sets a 30 step cooldown. onSkill4, onSkill6, onSkill8 and onSkill10 test the same
     * conditions. Whichever runs first for an event sets the cooldown, and the rest return at
     * their containsKey check.
     */
    @EventHandler
    public void onSkill2(PlayerInteractEvent e) throws InterruptedException {
        Player p = e.getPlayer();
        if (p.getItemInHand().getType() != Material.IRON_SWORD) { return; }
        if (cooldownTime.containsKey(p)){
            return;
        }
        // This is the reverse of the standing skills' test, so with an iron sword the sneak state
        // alone chooses between this pull and the hit in onSkill9.
        if (!p.isSneaking()) { return; }
        if (e.getAction() != Action.RIGHT_CLICK_AIR){
            return;
        }
        e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0,1,0), 10);
        e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);
        TimeUnit.MILLISECONDS.sleep(10);
        List<Entity> nearby = p.getNearbyEntities(3, 5, 3);
        for (Entity tmp : nearby) {
            // Each target is moved to the player's current Location. That Location carries the
            // player's yaw and pitch as well as position, so targets also take the player's
            // facing.
            if (tmp instanceof Damageable) {
                ((Damageable) tmp).teleport(p.getLocation());
            }
        }
        // 30 steps at one per 20 ticks is 600 ticks, or 30 seconds at the normal tick rate, before
        // any sword skill works again.
        cooldownTime.put(p, 30);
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


    /**
     * Gold sword, not sneaking: the same 5 damage hit in a 4 by 10 by 4 box and the same 20 step
     * cooldown as the diamond sword skill.
     */
    @EventHandler
    public void onSkill3(PlayerInteractEvent e) throws InterruptedException {
        Player p = e.getPlayer();
        if (p.getItemInHand().getType() != Material.GOLD_SWORD) { return; }
        if (cooldownTime.containsKey(p)){
            return;
        }
        if (p.isSneaking()) { return; }
        if (e.getAction() != Action.RIGHT_CLICK_AIR){
            return;
        }
        e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0,1,0), 10);
        e.getPlayer().getWorld().playSound(p.getLocation(), Sound.BLOCK_CHEST_CLOSE, 10, 20);
        TimeUnit.MILLISECONDS.sleep(10);
        List<Entity> nearby = p.getNearbyEntities(2, 5, 2);
        for (Entity tmp : nearby) {
            if (tmp instanceof Damageable) {
                ((Damageable) tmp).damage(5);
            }
        }
        cooldownTime.put(p, 20);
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

    /**
     * Iron sword while sneaking, with the same conditions and pull as onSkill2. It has an effect
     * only when it is the first of those handlers to see the event, because the first one fills
     * cooldownTime.
     */
    @EventHandler
    public void onSkill4(PlayerInteractEvent e) throws InterruptedException {
        Player p = e.getPlayer();
        if (p.getItemInHand().getType() != Material.IRON_SWORD) { return; }
        if (cooldownTime.containsKey(p)){
            return;
        }
        if (!p.isSneaking()) { return; }
        if (e.getAction() != Action.RIGHT_CLICK_AIR){
            return;
        }
        e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0,1,0), 10);
        e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);
        TimeUnit.MILLISECONDS.sleep(10);
        List<Entity> nearby = p.getNearbyEntities(3, 5, 3);
        for (Entity tmp : nearby) {
            if (tmp instanceof Damageable) {
                ((Damageable) tmp).teleport(p.getLocation());
            }
        }
        cooldownTime.put(p, 30);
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

    /**
     * Wooden sword, not sneaking: the same hit, box and 20 step cooldown as the diamond sword
     * skill.
     */
    @EventHandler
    public void onSkill5(PlayerInteractEvent e) throws InterruptedException {
        Player p = e.getPlayer();
        if (p.getItemInHand().getType() != Material.WOOD_SWORD) { return; }
        if (cooldownTime.containsKey(p)){
            return;
        }
        if (p.isSneaking()) { return; }
        if (e.getAction() != Action.RIGHT_CLICK_AIR){
            return;
        }
        e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0,1,0), 10);
        e.getPlayer().getWorld().playSound(p.getLocation(), Sound.BLOCK_CHEST_CLOSE, 10, 20);
        TimeUnit.MILLISECONDS.sleep(10);
        List<Entity> nearby = p.getNearbyEntities(2, 5, 2);
        for (Entity tmp : nearby) {
            if (tmp instanceof Damageable) {
                ((Damageable) tmp).damage(5);
            }
        }
        cooldownTime.put(p, 20);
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

    /**
     * Another iron sword sneaking pull with the same conditions as onSkill2. For one event at most
     * one of these pulls runs, since the first to pass its checks puts the player into
     * cooldownTime.
     */
    @EventHandler
    public void onSkill6(PlayerInteractEvent e) throws InterruptedException {
        Player p = e.getPlayer();
        if (p.getItemInHand().getType() != Material.IRON_SWORD) { return; }
        if (cooldownTime.containsKey(p)){
            return;
        }
        if (!p.isSneaking()) { return; }
        if (e.getAction() != Action.RIGHT_CLICK_AIR){
            return;
        }
        e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0,1,0), 10);
        e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);
        TimeUnit.MILLISECONDS.sleep(10);
        List<Entity> nearby = p.getNearbyEntities(3, 5, 3);
        for (Entity tmp : nearby) {
            if (tmp instanceof Damageable) {
                ((Damageable) tmp).teleport(p.getLocation());
            }
        }
        cooldownTime.put(p, 30);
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

    /**
     * Stone sword, not sneaking: the same hit and 20 step cooldown as the diamond sword skill.
     */
    @EventHandler
    public void onSkill7(PlayerInteractEvent e) throws InterruptedException {
        Player p = e.getPlayer();
        if (p.getItemInHand().getType() != Material.STONE_SWORD) { return; }
        if (cooldownTime.containsKey(p)){
            return;
        }
        if (p.isSneaking()) { return; }
        if (e.getAction() != Action.RIGHT_CLICK_AIR){
            return;
        }
        e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0,1,0), 10);
        e.getPlayer().getWorld().playSound(p.getLocation(), Sound.BLOCK_CHEST_CLOSE, 10, 20);
        TimeUnit.MILLISECONDS.sleep(10);
        List<Entity> nearby = p.getNearbyEntities(2, 5, 2);
        for (Entity tmp : nearby) {
            if (tmp instanceof Damageable) {
                ((Damageable) tmp).damage(5);
            }
        }
        cooldownTime.put(p, 20);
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
    /**
     * Iron sword sneaking pull again, matching onSkill2 in every check, range and effect, and in
     * the 30 step cooldown.
     */
    @EventHandler
    public void onSkill8(PlayerInteractEvent e) throws InterruptedException {
        Player p = e.getPlayer();
        if (p.getItemInHand().getType() != Material.IRON_SWORD) { return; }
        if (cooldownTime.containsKey(p)){
            return;
        }
        if (!p.isSneaking()) { return; }
        if (e.getAction() != Action.RIGHT_CLICK_AIR){
            return;
        }
        e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0,1,0), 10);
        e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);
        TimeUnit.MILLISECONDS.sleep(10);
        List<Entity> nearby = p.getNearbyEntities(3, 5, 3);
        for (Entity tmp : nearby) {
            if (tmp instanceof Damageable) {
                ((Damageable) tmp).teleport(p.getLocation());
            }
        }
        cooldownTime.put(p, 30);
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
    /**
     * Iron sword, not sneaking: the same area hit and 20 second cooldown as the diamond sword.
     */
    @EventHandler
    public void onSkill9(PlayerInteractEvent e) throws InterruptedException {
        Player p = e.getPlayer();
        if (p.getItemInHand().getType() != Material.IRON_SWORD) { return; }
        if (cooldownTime.containsKey(p)){
            return;
        }
        // Rejecting sneaking players leaves that case to the pull handlers, so each iron sword
        // click reaches at most one effect.
        if (p.isSneaking()) { return; }
        if (e.getAction() != Action.RIGHT_CLICK_AIR){
            return;
        }
        e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0,1,0), 10);
        e.getPlayer().getWorld().playSound(p.getLocation(), Sound.BLOCK_CHEST_CLOSE, 10, 20);
        TimeUnit.MILLISECONDS.sleep(10);
        // Same 2, 5, 2 half sizes as the other hits. Each target then takes Damageable.damage(5),
        // which is 5 health points.
        List<Entity> nearby = p.getNearbyEntities(2, 5, 2);
        for (Entity tmp : nearby) {
            if (tmp instanceof Damageable) {
                ((Damageable) tmp).damage(5);
            }
        }
        cooldownTime.put(p, 20);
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
    /**
     * The last iron sword sneaking pull, identical to onSkill2.
     */
    @EventHandler
    public void onSkill10(PlayerInteractEvent e) throws InterruptedException {
        Player p = e.getPlayer();
        if (p.getItemInHand().getType() != Material.IRON_SWORD) { return; }
        if (cooldownTime.containsKey(p)){
            return;
        }
        if (!p.isSneaking()) { return; }
        if (e.getAction() != Action.RIGHT_CLICK_AIR){
            return;
        }
        e.getPlayer().getWorld().spawnParticle(Particle.CLOUD, p.getLocation().add(0,1,0), 10);
        e.getPlayer().getWorld().playSound(p.getLocation(), Sound.MUSIC_END, 10, 20);
        TimeUnit.MILLISECONDS.sleep(10);
        // Half sizes of 3, 5, 3 mean 3 blocks each way horizontally and 5 vertically, wider than
        // the 2 block reach of the standing hits.
        List<Entity> nearby = p.getNearbyEntities(3, 5, 3);
        for (Entity tmp : nearby) {
            if (tmp instanceof Damageable) {
                ((Damageable) tmp).teleport(p.getLocation());
            }
        }
        cooldownTime.put(p, 30);
        cooldownTask.put(p, new BukkitRunnable() {
            public void run() {
                // At most one countdown task exists per player at a time, because a new one is
                // created only after the containsKey check finds no key. So this decrement always
                // sees the value the previous run left.
                cooldownTime.put(p, cooldownTime.get(p) - 1);
                if (cooldownTime.get(p) == 0) {
                    cooldownTime.remove(p);
                    cooldownTask.remove(p);
                    cancel();
                }
            }
        });
        // Scheduled through Skills.plugin, so the countdown runs as that plugin's synchronous
        // repeating task on the server's main thread.
        cooldownTask.get(p).runTaskTimer(Skills.plugin, 20, 20);
    }
}
