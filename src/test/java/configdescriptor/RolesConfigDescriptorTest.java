/*
 * Tests the roles plug-in, which saves one /Roles config holding a role list and a "Plugin Access
 * Configuration" table. The table has a row per access-controlled plug-in class and a cell per
 * role, filled from each plug-in's default access levels. The first test counts /Roles saves with
 * a ConfigNotifier listener to show that a save happens only when a role or cell is missing and
 * that levels an admin set are kept. The second test checks the messages of the Roles validator
 * against a saved user's roles. deleteRoles removes /Roles before each test, so each test starts
 * with nothing saved.
 */
package configdescriptor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.ConfigPath;
import com.portware.configuration.IConfigManager;
import com.portware.configuration.IPropertyValidator;
import com.portware.configuration.event.ConfigListenerAdapter;
import com.portware.configuration.event.ConfigNotifier;
import com.portware.configuration.event.SaveConfigEvent;
import com.portware.utils.role.IAccessControlPlugin;
import com.portware.utils.role.PluginAccessManager.Permission;
import com.portware.utils.role.PluginAccessManager.PluginDefaultRoles;
import com.portware.utils.role.Role;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RolesConfigDescriptorTest
{
	private static final IConfigManager CM = ConfigManagerFactory.getInstance().getConfigManager();
	/**
	 * The simple class names of the table's rows, in the order the rows are saved.
	 */
	private static final List<String> PLUGINS = List.of("AlgorithmSchedulerConfigDescriptor", "ExecutionReportConfigDescriptor",
			"GUIComponentPermissionsDescriptor", "GlobalFilterConfigDescriptor", "InboundIOIFilterConfigDescriptor", "MenuAlgorithmGrouping",
			"RepeatingGroupsConfigDescriptor");

	@BeforeEach
	void deleteRoles()
	{
		CM.deleteConfig(new ConfigPath("/Roles", null));
	}

	@Test
	void savesRolesAndPluginLevelsOnlyWhenSomethingIsMissing() throws Exception
	{
		// A one-element array, so the anonymous listener can increment the count.
		int[] saves = { 0 };
		new ConfigNotifier().addConfigListener("/Roles", new ConfigListenerAdapter()
		{
			@Override
			public void configSaved(SaveConfigEvent event)
			{
				saves[0]++;
			}
		});
		new RolesConfigDescriptor().getConfigDescriptions();
		// The first call saves the three default roles in this order, with a full table.
		assertSaved(saved(), List.of("ADMIN", "TRADER", "DEFAULT"));

		// the admin saved an extra role with only one default, and lowered TRADER's level for the menu algos
		Config roles = saved();
		// RISK is new, and TRADER and DEFAULT are missing.
		roles.getChild("Roles").setValue(new ArrayList<>(List.of("RISK", "ADMIN")));
		table(roles).getChild(MenuAlgorithmGrouping.class.getName()).getChild("TRADER").setValue(Permission.NO_ACCESS);
		CM.saveConfig(roles);
		// This call adds the missing roles and cells.
		new RolesConfigDescriptor().saveInitialConfig();
		roles = saved();
		Config menuTrader = table(roles).getChild(MenuAlgorithmGrouping.class.getName()).getChild("TRADER");
		// The NO_ACCESS cell the admin set is kept rather than reset to the default WRITE.
		assertEquals(Permission.NO_ACCESS, menuTrader.getValue());
		menuTrader.setValue(Permission.WRITE); // back to its default, so that the check below can take every other cell
		// The missing TRADER and DEFAULT are appended after the admin's roles. Existing columns
		// keep their order and the new RISK column is added last.
		assertSaved(roles, List.of("RISK", "ADMIN", "TRADER", "DEFAULT"), "ADMIN", "TRADER", "DEFAULT", "RISK");
		// Three saves are counted: the first call's, this test's own save, and
		// saveInitialConfig's.
		assertEquals(3, saves[0]);

		// the admin then dropped TRADER: only the role list lacks something
		roles = saved();
		roles.getChild("Roles").setValue(new ArrayList<>(List.of("RISK", "ADMIN", "DEFAULT")));
		CM.saveConfig(roles);
		new RolesConfigDescriptor().getConfigDescriptions();
		// Only the missing TRADER is appended, at the end.
		assertEquals(List.of("RISK", "ADMIN", "DEFAULT", "TRADER"), saved().getChild("Roles").getValue());
		// Two more saves are counted: this test's own save and the one that restored TRADER.
		assertEquals(5, saves[0]);

		new RolesConfigDescriptor().getConfigDescriptions();
		// Nothing is missing now, so no save happens.
		assertEquals(5, saves[0]);
	}

	@Test
	void rolesValidator()
	{
		IPropertyValidator validator = new RolesConfigDescriptor().getConfigDescriptions().get(0).getChild("Roles").getPropertyValidator();
		Config user = new Config("/Users", null);
		user.setId("riskUser");
		// riskUser is assigned RISK, which is not a default role, so the validator expects RISK in
		// the list.
		user.addChild(new Config("Roles", new ArrayList<>(List.of("TRADER", "RISK"))));
		CM.saveConfig(user);
		try
		{
			// An empty list is reported before any other check.
			assertEquals(" Roles missing", validate(validator));
			assertEquals(" Duplicate entries for Roles [ADMIN]", validate(validator, "ADMIN", "TRADER", "DEFAULT", "ADMIN"));
			assertEquals(" Default Roles [TRADER] missing", validate(validator, "ADMIN", "DEFAULT", "RISK"));
			assertEquals(" Assigned Roles [RISK] missing", validate(validator, "ADMIN", "TRADER", "DEFAULT"));
			// Once every default role and every assigned role is present once, the list passes in
			// any order.
			assertNull(validate(validator, "DEFAULT", "RISK", "TRADER", "ADMIN"));
		}
		finally
		{
			CM.deleteConfig(new ConfigPath("/Users", "riskUser"));
		}
	}

	private static String validate(IPropertyValidator validator, String... roles)
	{
		return validator.validate(new Config("Roles", new ArrayList<>(List.of(roles))));
	}

	private static Config saved()
	{
		Set<Config> configs = CM.loadConfigs("/Roles");
		// Exactly one /Roles config must be saved.
		assertEquals(1, configs.size());
		return configs.iterator().next();
	}

	private static Config table(Config roles)
	{
		// The table is the value of this child: a config whose children are rows keyed by plug-in
		// class name.
		return (Config) roles.getChild("Plugin Access Configuration").getValue();
	}

	/**
	 * Checks the saved roles, and that the table has a row per access-controlled plug-in with a column per role (in that order,
	 * default: the roles' order) holding the plug-in's default level for the role, else its DEFAULT role's.
	 */
	private static void assertSaved(Config roles, List<String> roleList, String... columns) throws Exception
	{
		assertEquals(roleList, roles.getChild("Roles").getValue());
		List<String> rows = new ArrayList<>();
		for (Config row : table(roles).getChildren())
		{
			// Row keys are fully qualified class names, so the package prefix is dropped before
			// comparing with PLUGINS.
			rows.add(row.getKey().replace("configdescriptor.", ""));
			// Builds each row's plug-in through its no-argument constructor to read its default
			// levels.
			Map<Role, Permission> defaults = ((IAccessControlPlugin) Class.forName(row.getKey()).getDeclaredConstructor().newInstance()).getDefaultAccessLevels();
			List<String> rowColumns = new ArrayList<>();
			for (Config cell : row.getChildren())
			{
				rowColumns.add(cell.getKey());
				// A role with no level of its own takes the plug-in's DEFAULT role level. For
				// example, the global filter row's RISK cell is NO_ACCESS.
				assertEquals(defaults.getOrDefault(new Role(cell.getKey()), defaults.get(PluginDefaultRoles.DEFAULT_PLUGIN_ROLE)), cell.getValue(), row.getKey());
			}
			assertEquals(columns.length == 0 ? roleList : List.of(columns), rowColumns);
		}
		assertEquals(PLUGINS, rows);
	}
}
