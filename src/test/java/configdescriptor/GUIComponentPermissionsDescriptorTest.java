/*
 * Exercises the migration that turns the old per-user UI data in user_objects into the permissions
 * config. Users and serialized old maps are written through JDBC, using connection settings from
 * the userdb system properties, and the resulting global and per-user configs are then checked.
 * After each test, all configs, users and old rows it made are removed.
 */
package configdescriptor;

import static org.junit.jupiter.api.Assertions.*;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.ConfigPath;
import com.portware.configuration.IConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GUIComponentPermissionsDescriptorTest
{
	/**
	 * ORDER is the only component written in the old data.
	 */
	private static final String KEY = GUIComponentPermissionsDescriptor.UI_COMPONENT_PERMISSIONS_CONFIG_KEY, ORDER = "mainmenu.actions.order";
	// old data: alice, bob, erin false; carol, server true; dave and guest none; server and guest are ignored
	private static final List<String> USERS = List.of("gui_alice", "gui_bob", "gui_erin", "gui_carol", "server", "gui_dave", "guest");
	private final IConfigManager cm = ConfigManagerFactory.getInstance().getConfigManager();

	@AfterEach
	void cleanUp() throws Exception
	{
		// Removes every config under KEY, then each user and that user's old rows, so the next
		// test starts from nothing.
		for (Config config : cm.loadConfigs(KEY))
		{
			cm.deleteConfig(new ConfigPath(KEY, config.getId()));
		}
		for (String user : USERS)
		{
			cm.deleteConfig(new ConfigPath("/Users", user));
			sql("DELETE FROM user_objects WHERE user_id = ? AND object_type = ?", user, GUIComponentPermissionsDescriptor.OLD_GUI_CONFIGURATION_TYPE);
		}
	}

	@Test
	void majorityBecomesGlobalAndMinorityIsOverridden() throws Exception
	{
		for (int i = 0; i < USERS.size(); i++)
		{
			// The first five users get old data, false for indices 0 to 2 and true for 3 and 4;
			// the last two get none.
			saveUser(USERS.get(i), i < 5 ? i > 2 : null);
		}
		GUIComponentPermissionsDescriptor plugin = new GUIComponentPermissionsDescriptor();
		List<ConfigDescription> descriptions = plugin.getConfigDescriptions();
		// Before a global config exists, migration returns null and saves nothing.
		assertNull(plugin.getMigratedConfigList(descriptions));
		assertTrue(cm.loadConfigs(KEY).isEmpty());

		saveGlobal(descriptions);
		assertFalse(plugin.isMigrationDone());
		// Once the global is saved, one call completes the migration.
		plugin.getMigratedConfigList(descriptions);
		assertTrue(plugin.isMigrationDone());

		Config global = cm.loadGlobalConfig(KEY);
		// Of the users counted, three hold false and one holds true, so false becomes the global
		// value.
		assertFalse(global.getChild(ORDER).getBooleanValue());
		assertFalse(global.getChild("mainmenu.data.chart").getBooleanValue());
		assertTrue(global.getChild("mainmenu.data.archival").getBooleanValue());
		Set<String> ids = new HashSet<>();
		for (Config config : cm.loadConfigs(KEY))
		{
			// Global configs show only their id; others add their children, which shows each
			// override.
			ids.add(config.getId() + (config.isGlobal() ? "" : config.getChildren()));
		}
		// Overrides are expected only for the two counted users whose true differs from the false
		// global: one from old data, one with none.
		assertEquals(Set.of("GLOBAL", "/Users/gui_carol[" + ORDER + "=true]", "/Users/gui_dave[" + ORDER + "=true]"), ids);
	}

	@Test
	void oldDataThatCannotBeLoadedLeavesTheMigrationToBeRetried() throws Exception
	{
		saveUser("gui_alice", false);
		GUIComponentPermissionsDescriptor plugin = new GUIComponentPermissionsDescriptor();
		List<ConfigDescription> descriptions = plugin.getConfigDescriptions();
		saveGlobal(descriptions);
		String url = System.getProperty("userdb.url");
		// Points the database at a port where nothing listens, so loading the old data fails.
		System.setProperty("userdb.url", "jdbc:postgresql://localhost:1/userdb");
		try
		{
			plugin.getMigratedConfigList(descriptions);
		}
		finally
		{
			// Restored in a finally block so the retry and the cleanup reach the real database.
			System.setProperty("userdb.url", url);
		}
		assertFalse(plugin.isMigrationDone());
		// The failed run leaves migration undone and the global still missing a child that a
		// successful migration adds.
		assertNull(cm.loadGlobalConfig(KEY).getChild("mainmenu.data.chart"));

		// The same plug-in retries with the real database and completes.
		plugin.getMigratedConfigList(descriptions);
		assertTrue(plugin.isMigrationDone());
		assertFalse(cm.loadGlobalConfig(KEY).getChild(ORDER).getBooleanValue());
	}

	private void saveGlobal(List<ConfigDescription> descriptions)
	{
		// Saves the default as the GLOBAL config in the same way the host does when none exists.
		Config global = descriptions.get(0).getDefaultConfig();
		global.setId("GLOBAL");
		global.setGlobal(true);
		cm.saveConfig(global);
	}

	/** A user, and the old UI data that gives ORDER the value order, when there is one. */
	private void saveUser(String id, Boolean order) throws Exception
	{
		Config user = new Config("/Users", null);
		user.setId(id);
		cm.saveConfig(user);
		if (order != null)
		{
			// The old data is a Java-serialized map from component key to enabled flag.
			Map<String, Boolean> old = new HashMap<>(Map.of(ORDER, order));
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes))
			{
				out.writeObject(old);
			}
			// Each row holds the user, the old type and name constants, and the serialized bytes.
			sql("INSERT INTO user_objects VALUES (?, ?, ?, ?)", id, GUIComponentPermissionsDescriptor.OLD_GUI_CONFIGURATION_TYPE,
					GUIComponentPermissionsDescriptor.OLD_GUI_CONFIGURATION_NAME, bytes.toByteArray());
		}
	}

	private static void sql(String statement, Object... values) throws Exception
	{
		// Opens a new connection for each statement and closes it with the statement.
		try (Connection db = DriverManager.getConnection(System.getProperty("userdb.url"), System.getProperty("userdb.user"),
				System.getProperty("userdb.password")); PreparedStatement call = db.prepareStatement(statement))
		{
			for (int i = 0; i < values.length; i++)
			{
				// JDBC parameters count from 1, hence i + 1.
				call.setObject(i + 1, values[i]);
			}
			call.execute();
		}
	}
}
