/*
 * Plugin entry point that keeps its instance in a static field for task scheduling, registers four
 * listeners and creates the two maps the axe handlers share.
 */
package skills;

import java.util.HashMap;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import skills.skill.Axe;
import skills.skill.Hoe;
import skills.skill.Pickaxe;
import skills.skill.Sword;

public class Skills extends JavaPlugin {

	public static Plugin plugin;
	
	@Override
	public void onEnable()

	{
		plugin = this;
		getServer().getPluginManager().registerEvents(new Axe(), this);
		getServer().getPluginManager().registerEvents(new Sword(), this);
		getServer().getPluginManager().registerEvents(new Hoe(), this);
		getServer().getPluginManager().registerEvents(new Pickaxe(), this);
		// Axe's handlers call containsKey on these maps, so both must be assigned before
		// interactions arrive; each enable starts them empty.
		Axe.cooldownTime = new HashMap<>();
		Axe.cooldownTask = new HashMap<>();
		
	}
	
}
