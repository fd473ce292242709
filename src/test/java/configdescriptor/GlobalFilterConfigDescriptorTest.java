/*
 * Checks the descriptions the global filter plug-in returns: a "/Global Filter" description with
 * its implementation choice and per-area settings, and a multi-instance "/Global Filter/Groups"
 * description. The first test reads only the descriptions and the default access levels. The
 * second saves two /Users configs through the shared config manager and checks that the groups'
 * user list and validator follow them. It then deletes both users so that later tests start with
 * no users saved.
 */
package configdescriptor;

import static com.portware.utils.role.PluginAccessManager.Permission.*;
import static com.portware.utils.role.PluginAccessManager.PluginDefaultRoles.*;
import static org.junit.jupiter.api.Assertions.*;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.ConfigPath;
import com.portware.configuration.IConfigManager;
import com.portware.configuration.IPropertyValidator;
import com.portware.configuration.ui.editor.mapping.MappingEditor;
import com.portware.configuration.ui.editor.mapping.data.MappingData;
import com.portware.configuration.ui.editor.mapping.data.MetaData;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class GlobalFilterConfigDescriptorTest
{
	/**
	 * JUnit Jupiter makes a new test instance for each test method by default, so each test gets
	 * its own plug-in and freshly built descriptions.
	 */
	private final GlobalFilterConfigDescriptor plugin = new GlobalFilterConfigDescriptor();
	private final List<ConfigDescription> cds = plugin.getConfigDescriptions();

	@Test
	void describesTheFilterAndItsGroups()
	{
		// The tests rely on the list order: index 0 is the filter and index 1 is the groups
		// description.
		ConfigDescription filter = cds.get(0), groups = cds.get(1);
		assertEquals("/Global Filter", filter.getKey());
		ConfigDescription impl = filter.getChild("Filter Implementation");
		assertArrayEquals(new String[] { "No Filtering", "Group Filtering" }, impl.getPossibleValues());
		assertEquals("No Filtering", impl.getDefaultValue());
		// Picking "Group Filtering" makes these four children depend on it, and they are listed in
		// this order.
		assertEquals(List.of("Basket", "Inbound Order", "Position", "Data Mapping"),
				impl.getDependencies().get("Group Filtering").stream().map(ConfigDescription::getKey).toList());
		ConfigDescription basket = filter.getChild("Basket");
		// Basket offers three fields. Two of them are selected by default, and only offered values
		// may be picked, several at once.
		assertEquals(List.of("Customer", "UserId", "SubId"), basket.getValueProvider().getValue());
		assertEquals(List.of("UserId", "SubId"), basket.getDefaultValue());
		assertTrue(basket.isSelectMultiple() && basket.isAllowOnlyProviderValues());
		ConfigDescription position = filter.getChild("Position");
		assertEquals(List.of("No Filtering", "Customer"), position.getValueProvider().getValue());
		assertEquals("Customer", position.getDefaultValue());
		ConfigDescription mapping = filter.getChild("Data Mapping");
		// The data mapping value is a MappingData edited by MappingEditor, which gets a MetaData
		// under "metadata" and opens as a pop-up.
		assertEquals(MappingEditor.class.getName(), mapping.getEditorProperty().getEditorClassName());
		assertInstanceOf(MetaData.class, mapping.getEditorProperty().getProperties().get("metadata"));
		assertInstanceOf(MappingData.class, mapping.getDefaultValue());
		assertEquals(true, mapping.getCustomProperty("DISPLAY_CUSTOM_EDITOR_AS_POP_UP"));
		assertEquals("/Global Filter/Groups", groups.getKey());
		assertTrue(groups.isMultipleInstances());
		assertEquals(List.of("Users", "See All Data"), groups.getChildren().stream().map(ConfigDescription::getKey).toList());
		assertEquals(Boolean.class, groups.getChild("See All Data").getType());
		assertEquals(false, groups.getChild("See All Data").getDefaultValue());
		// Only ADMIN may write the global filter; TRADER and the default plug-in role have no
		// access.
		assertEquals(Map.of(ADMIN_ROLE, WRITE, TRADER_ROLE, NO_ACCESS, DEFAULT_PLUGIN_ROLE, NO_ACCESS), plugin.getDefaultAccessLevels());
	}

	@Test
	void groupUsersAreTheConfiguredUsersAndUnknownOnesAreNamed()
	{
		IConfigManager cm = ConfigManagerFactory.getInstance().getConfigManager();
		ConfigDescription users = cds.get(1).getChild("Users");
		// Before any user is saved, the provider offers nothing, so this test expects the store to
		// hold no /Users configs when it starts.
		assertEquals(List.of(), users.getValueProvider().getValue());
		for (String name : List.of("alice", "bob"))
		{
			Config user = new Config("/Users", null);
			user.setId(name);
			cm.saveConfig(user);
		}
		// The same provider object now returns the new ids, so it reads the saved users on each
		// call. The ids are compared as a set because their order is not checked.
		assertEquals(Set.of("alice", "bob"), new HashSet<>(users.getValueProvider().getValue()));
		IPropertyValidator v = users.getPropertyValidator();
		// The validator returns null when every listed name is a saved user.
		assertNull(v.validate(new Config("Users", List.of("alice", "bob"))));
		String objection = v.validate(new Config("Users", List.of("alice", "carol")));
		// The objection names only the unknown user: "carol" appears in it and "alice" does not.
		assertTrue(objection.contains("carol") && !objection.contains("alice"), objection);
		// The users are removed so that the empty-list check above still holds for the next run.
		cm.deleteConfig(new ConfigPath("/Users", "alice"));
		cm.deleteConfig(new ConfigPath("/Users", "bob"));
	}
}
