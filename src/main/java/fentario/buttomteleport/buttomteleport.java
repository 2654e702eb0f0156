/*
 * Runs a Bukkit plugin that lets a player mark two corner points, save them by name as an area in
 * config.yml, bind a stone or wooden button to that area, and teleport anyone who right-clicks the
 * button to a random surface spot within the area. The commands build per-player state in the
 * maps, keyed by player name plus a suffix: point 1 must come before point 2, and point 2 before
 * area. The create command arms the player's next button click. On a teleport click, random and
 * then getY leave their results in the coordinates map, and the handler reads those results and
 * then clears them.
 */
package fentario.buttomteleport;

import java.io.File;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class buttomteleport extends JavaPlugin implements Listener{
	int x;
	int y;
	public void onEnable(){
		File config = new File(getDataFolder() + File.separator + "config.yml");
		// Defaults are copied and written only when config.yml is missing, so an existing file is
		// left as it is.
		if (!config.exists()) {
		      getLogger().info("Generating Config.yml...");
		      getConfig().options().copyDefaults(true);
		      saveConfig();
		    }
		getServer().getPluginManager().registerEvents(this, this);
	}
	public void onDisable(){
	}
	/**
	 * Holds each player's progress through the point steps: 1 after point 1 and 2 after point 2.
	 * The area command needs 2 and removes the entry.
	 */
	private HashMap<String, Integer> pointStage = new HashMap<String, Integer>();
	/**
	 * Keys are the player name plus a suffix, such as "Steve1X", "Steve2Z" or "SteveXtp". The
	 * suffix keeps the saved corners apart from the temporary teleport target.
	 */
	private HashMap<String, Integer> coordinates = new HashMap<String, Integer>();
	/**
	 * Holds a pending area name under the bare player name for create. During a teleport it holds
	 * the area name under the player name plus "name".
	 */
	private HashMap<String, String> name = new HashMap<String, String>();
	private FileConfiguration cfg;
	String prefix = ChatColor.DARK_GREEN + "["+ "ButtonTeleport" + "] " + ChatColor.WHITE;
	/**
	 * Returns true for any /button sent by a player, whatever happens, and false for the console
	 * or other labels. A failed permission check or a wrong stage sends no message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(commandLabel.equalsIgnoreCase("button") && sender instanceof Player){
			Player p = (Player)sender;
			cfg = this.getConfig();
			if(args.length == 2){
				if(args[0].equalsIgnoreCase("point")){
					if(p.hasPermission("buttonteleport.point") || p.isOp()){
						// Running point 1 again resets the stage to 1 and overwrites the first
						// corner.
						if(args[1].equalsIgnoreCase("1")){
							p.sendMessage(prefix + ChatColor.GREEN + "First point get!");
							pointStage.put(p.getName(), 1);
							coordinates.put(p.getName() + "1" + "X", p.getLocation().getBlockX());
							coordinates.put(p.getName() + "1" + "Z", p.getLocation().getBlockZ());
						}else if(args[1].equalsIgnoreCase("2")){
							Integer stage = pointStage.get(p.getName());
							if(stage != null && stage == 1){
								p.sendMessage(prefix + ChatColor.GREEN + "Second point get!");
								pointStage.put(p.getName(), 2);
								coordinates.put(p.getName() + "2" + "X", p.getLocation().getBlockX());
								coordinates.put(p.getName() + "2" + "Z", p.getLocation().getBlockZ());
							}else{
								p.sendMessage(prefix + ChatColor.RED + "First use: /button point 1");
							}
						}else{
							p.sendMessage(prefix + ChatColor.RED + "Correct use: /button point <1/2>");
						}
					}
				}else if(args[0].equalsIgnoreCase("area")){
					Integer stage = pointStage.get(p.getName());
					if((p.hasPermission("buttonteleport.area") || p.isOp()) && stage != null && stage == 2){	
					// The area must not exist yet, so a saved area is never overwritten.
					if(nodeExist(cfg, "area." + args[1]) == false){
					// Each saveConfig call sets the X and Z keys under area.<name>.<number> and
					// writes the file.
					saveConfig(args[1], "1", coordinates.get(p.getName() + "1" + "X"), coordinates.get(p.getName() + "1" + "Z"));
					saveConfig(args[1], "2", coordinates.get(p.getName() + "2" + "X"), coordinates.get(p.getName() + "2" + "Z"));
					coordinates.remove(p.getName() + "2" + "X");
					coordinates.remove(p.getName() + "2" + "Z");
					coordinates.remove(p.getName() + "1" + "X");
					coordinates.remove(p.getName() + "1" + "Z");
					pointStage.remove(p.getName());
					p.sendMessage(prefix + ChatColor.GREEN + "Area saved!");
					}else{
						p.sendMessage(prefix + ChatColor.RED + "Area name already exists!");
					}
					}
				}else if(args[0].equalsIgnoreCase("create")){
					if(p.hasPermission("buttonteleport.create") || p.isOp()){
					if(nodeExist(cfg, "area." + args[1]) == true){
						// Nothing is saved yet. The next right-click by this player on a button
						// binds the button to this area.
						name.put(p.getName(), args[1]);
						p.sendMessage(prefix + ChatColor.GREEN + "Please right-click on the button to save the teleport");
					}else{
						p.sendMessage(prefix + ChatColor.RED + "Area doesn't exist!");
					}
				}
				}
			}else{
				p.sendMessage(prefix + ChatColor.RED + "Correct use: /button <point/create/area> <1/2/area name>");
			}
			return true;
		}
		return false;
	}
	/**
	 * Counts the path as present whenever getString returns a non-null value there.
	 */
	public boolean nodeExist(Configuration config, String nodePath){
		String node = config.getString(nodePath);
		if(node != null){
			return true;
		}else{		
			return false; 
		}
	}
	
	public void saveConfig(String name, String number, int x, int z){
		cfg.set("area." + name + "." + number + "." + "X", x);
		cfg.set("area." + name + "." + number + "." + "Z", z);
		saveConfig();
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event){
		Block block = event.getClickedBlock();
		Player player = event.getPlayer();
		Action action = event.getAction();
		// The clicked block is null for actions other than block clicks, so the action test must
		// come first to guard the getType calls.
		if (action == Action.RIGHT_CLICK_BLOCK && (block.getType() == Material.STONE_BUTTON || block.getType() == Material.WOOD_BUTTON)){
		 cfg = this.getConfig();
		// A pending create takes priority over teleporting, so clicking an already bound button
		// rebinds it. Without the click permission the pending name stays armed.
		if(name.get(player.getName()) != null){
			if(player.hasPermission("buttonteleport.click") || player.isOp()){
				// Button keys have the form "button.X,Y,Z", with the area name as the value; the
				// lookup below reads the same key.
				cfg.set("button." + block.getLocation().getBlockX() + "," + block.getLocation().getBlockY() + "," + block.getLocation().getBlockZ(), name.get(player.getName()));
				this.saveConfig();
				player.sendMessage(prefix + ChatColor.GREEN + "Successfully created teleport!");
				name.remove(player.getName());
			}
		}else{
			if(cfg.getString("button." + block.getLocation().getBlockX() + "," + block.getLocation().getBlockY() + "," + block.getLocation().getBlockZ()) != null){
				if(player.hasPermission("buttonteleport.teleport")){
					// random reads the area name back from this entry, not from its own parameter,
					// so it must be stored first.
					name.put(player.getName() + "name", cfg.getString("button." + block.getLocation().getBlockX() + "," + block.getLocation().getBlockY() + "," + block.getLocation().getBlockZ()));
					random(name.get(player.getName()+ "name"), player.getName());
					getY(coordinates.get(player.getName() + "Xtp"), coordinates.get(player.getName() + "Ztp"), player.getWorld().getName(), player.getName());
					// Adding 0.5 puts the player at the centre of the block, not on its corner.
					double x = coordinates.get(player.getName() + "Xtp") + 0.5;
					double y = coordinates.get(player.getName() + "Ytp") + 0.5;
					double z = coordinates.get(player.getName() + "Ztp") + 0.5;
					World world = player.getWorld();
					Location loc = new Location(world, x, y, z);
					player.teleport(loc);
					// Clearing these entries matters because getY keeps a Y value only while no
					// Ytp entry exists.
					name.remove(player.getName() + "name");
					coordinates.remove(player.getName() + "Xtp");
					coordinates.remove(player.getName() + "Ytp");
					coordinates.remove(player.getName() + "Ztp");
				}
				
			}
		}
		}
	}

	
	
	// Picks a random X and Z between the two saved points of the player's area
	public void random(String name, String player){
		// cfg must already be loaded; the click handler sets it just before this call. A missing
		// key reads as 0.
		int x1 = cfg.getInt("area." + this.name.get(player + "name") + "." + "1" + "." + "X");
		int x2 = cfg.getInt("area." + this.name.get(player + "name") + "." + "2" + "." + "X");
		int x;
		Random rng = new Random();
		// If x1=10 and x2=4, then result=6 and nextInt gives 0 to 5, so X is 4 to 9. Reversed,
		// with x1=4 and x2=10, X is 10 down to 5. Equal corners give x2.
		int result = x1-x2;
		if(result > 0){		
		int generated = rng.nextInt(result);
		x = generated + x2;
		coordinates.put(player + "Xtp", x);
		}else{
			int newres = -1 * result;
			// Math.max keeps the bound at 1 or more when both corners match, because nextInt needs
			// a positive bound.
			int generated = rng.nextInt(Math.max(newres, 1));
			int r = generated * -1;
			x = r + x2;
			coordinates.put(player + "Xtp", x);
		}
		int z1 = cfg.getInt("area." + this.name.get(player + "name") + "." + "1" + "." + "Z");
		int z2 = cfg.getInt("area." + this.name.get(player + "name") + "." + "2" + "." + "Z");
		int z;
		int result2 = z1 - z2;
		if(result2 > 0){
			int generated = rng.nextInt(result2);
			z = generated + z2;
			coordinates.put(player + "Ztp", z);
			}else{
				int newres = -1 * result2;
				int generated = rng.nextInt(Math.max(newres, 1));
				int r = generated * -1;
				z = r + z2;
				coordinates.put(player + "Ztp", z);
			}
	}

	// Stores one above the highest non-air block at x/z as the player's target Y
	public void getY(int x, int z, String worldname, String player){
		World world = getServer().getWorld(worldname);
		// The pass at maxHeight itself is skipped, so the checks cover maxHeight-1 down to 0.
		for(int y = world.getMaxHeight();y>=0;y--){
			if(y != world.getMaxHeight()){
			// Only the first hit going downward is kept, so the topmost non-air block wins. If
			// that block is at 63, the stored Y is 64. The loop still runs on to 0 without
			// changing it.
			if(world.getBlockAt(x,y,z).getType() != Material.AIR && coordinates.get(player + "Ytp") == null){
				int newY = y + 1;
				coordinates.put(player + "Ytp", newY);
				}
			}
		}
		
	}
}
