// Stand-in of the Bukkit API: not the real server's class.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;
	
	public PluginCommand(String usage) {
		super(usage);
	}
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
	/**
	 * Runs the executor. When it returns false, the usage from plugin.yml follows, with <command>
	 * replaced by the label, as a server does.
	 */
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if(executor.onCommand(sender, this, label, args)) {
			return true;
		}
		if(usage != null) {
			for(String line : usage.replace("<command>", label).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return false;
	}
}
