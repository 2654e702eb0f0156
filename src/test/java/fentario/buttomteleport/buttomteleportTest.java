/*
 * Drives the plug-in through Server.handle with scripted lines and checks what players are told,
 * where they are teleported and what config.yml holds. Before each test a new Server is started in
 * a fresh temporary folder, which loads the plug-in and writes its config file. run captures
 * System.out while the lines are handled, so assertions compare printed messages and teleports,
 * while config reads the saved file back. Every test first replays spawn to set up an area and a
 * bound button.
 */
package fentario.buttomteleport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class buttomteleportTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
	}

	// Steve, an op, marks the area spawn and binds the stone button at 10,64,20 to it.
	static String[] spawn(int first, int second) {
		// With first 5 and second 4 the corners are 5,64,15 and 4,64,14; the block line turns
		// 10,64,20 into a button before the click binds it.
		return new String[] {"Steve op", "Steve at " + first + " 64 " + (first + 10), "Steve /button point 1", "Steve at " + second + " 64 " + (second + 10),
				"Steve /button point 2", "Steve /button area spawn", "Steve /button create spawn", "block 10 64 20 STONE_BUTTON", "Steve click 10 64 20"};
	}

	String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush makes each printed line reach the buffer before it is read.
		System.setOut(new PrintStream(buffer, true));
		try {
			for (String line : lines) {
				server.handle(line);
			}
		} finally {
			// Restoring in finally keeps later output on the console even when a line throws.
			System.setOut(out);
		}
		// Dropping the plug-in's prefix makes messages read as "Steve: text".
		return buffer.toString().replace(": [ButtonTeleport] ", ": ");
	}

	FileConfiguration config() {
		FileConfiguration config = new FileConfiguration();
		// Reads the saved file, so the check covers what was written, not the plug-in's memory.
		config.load(new File(folder.getRoot(), "plugins/ButtonTeleport/config.yml"));
		return config;
	}

	@Test
	public void startWritesConfigAndLaterStartReadsItBack() throws Exception {
		assertTrue(new File(folder.getRoot(), "plugins/ButtonTeleport/config.yml").exists());
		run(spawn(5, 4));
		// The new Server has a fresh world, so the button block must be placed again, while the
		// binding can only come from config.yml.
		server = new Server(folder.getRoot());
		assertEquals("Alex teleported to 4.5 64.5 14.5\n", run("block 10 64 20 STONE_BUTTON",
				"Alex perm buttonteleport.teleport", "Alex click 10 64 20"));
	}

	@Test
	public void pointsAndAreaSaveBothCorners() throws Exception {
		run(spawn(5, 4));
		assertEquals("{1={X=5, Z=15}, 2={X=4, Z=14}}", config().getString("area.spawn"));
	}

	@Test
	public void createAndClickBindTheButton() throws Exception {
		run(spawn(5, 4));
		assertEquals("spawn", config().getString("button.10,64,20"));
	}

	@Test
	public void clickOnBoundButtonTeleportsOnTopOfTheGround() throws Exception {
		// The corners in the other order than in the start test.
		run(spawn(4, 5));
		// y 63 is stone, so the first click lands at 64.5; stone placed at 5,64,15 lifts the
		// second to 65.5.
		assertEquals("Alex teleported to 5.5 64.5 15.5\nAlex teleported to 5.5 65.5 15.5\n", run("block 10 64 20 WOOD_BUTTON",
				"Alex perm buttonteleport.teleport", "Alex click 10 64 20", "block 5 64 15 STONE", "Alex click 10 64 20"));
	}

	@Test
	public void clickTeleportsInAnAreaOfOneColumn() throws Exception {
		run(spawn(4, 4));
		assertEquals("Alex teleported to 4.5 64.5 14.5\n", run("Alex perm buttonteleport.teleport", "Alex click 10 64 20"));
	}

	@Test
	public void errorMessages() throws Exception {
		run(spawn(5, 4));
		// Although Steve set both points during spawn, point 2 still asks for point 1; area spawn
		// clashes with the saved area and create home names none.
		assertEquals("Steve: First use: /button point 1\nSteve: Correct use: /button point <1/2>\n"
				+ "Steve: Correct use: /button <point/create/area> <1/2/area name>\nSteve: First point get!\nSteve: Second point get!\n"
				+ "Steve: Area name already exists!\nSteve: Area doesn't exist!\n", run("Steve /button point 2", "Steve /button point 3",
				"Steve /button point", "Steve /button point 1", "Steve /button point 2", "Steve /button area spawn", "Steve /button create home"));
	}

	// Alex gets only the point and create permissions; Steve is an op.
	@Test
	public void eachStepNeedsItsPermission() throws Exception {
		run(spawn(5, 4));
		// Nothing prints before Alex is granted permissions, and Steve's op flag alone gives no
		// teleport; area home prints nothing, yet create spawn works since spawn exists.
		assertEquals("Alex: First point get!\nAlex: Second point get!\nAlex: Please right-click on the button to save the teleport\n",
				run("Alex /button point 1", "Alex /button create spawn", "Alex click 10 64 20", "Steve click 10 64 20",
						"Alex perm buttonteleport.point", "Alex perm buttonteleport.create", "Alex /button point 1", "Alex /button point 2",
						"Alex /button area home", "Alex /button create spawn", "Alex click 10 64 20"));
	}
}
