// Stand-in of the Bukkit API: not the real server's class.
package org.bukkit.command;

public abstract class Command {
	protected final String usage;
	
	protected Command(String usage) {
		this.usage = usage;
	}
	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
