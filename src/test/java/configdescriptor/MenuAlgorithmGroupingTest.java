/*
 * Tests the validator of the "Menu Algorithm Configuration" value, a map from blotter name to a
 * grouping node, and the plug-in's default access levels. When the portware.client system property
 * is "true", the validator refuses a blotter name it does not know. Without the property, any name
 * passes.
 */
package configdescriptor;

import static com.portware.utils.role.PluginAccessManager.Permission.WRITE;
import static com.portware.utils.role.PluginAccessManager.PluginDefaultRoles.*;
import static org.junit.jupiter.api.Assertions.*;

import com.indigo.neuron.gui.preferences.menualgos.MenuAlgoGroupingNode;
import com.portware.configuration.Config;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MenuAlgorithmGroupingTest
{
	private final MenuAlgorithmGrouping plugin = new MenuAlgorithmGrouping();

	/**
	 * Puts an empty grouping node under each given blotter name and validates the map. It returns
	 * the validator's message, or null when the map is accepted.
	 */
	private String check(String... blotters)
	{
		HashMap<String, MenuAlgoGroupingNode> value = new HashMap<>();
		for (String blotter : blotters)
		{
			value.put(blotter, new MenuAlgoGroupingNode());
		}
		return plugin.getConfigDescriptions().get(0).getChild("Menu Algorithm Configuration").getPropertyValidator()
				.validate(new Config("Menu Algorithm Configuration", value));
	}

	@Test
	void clientRefusesBlottersItLacks()
	{
		// The property is set only inside this test and cleared in finally, so the test that
		// relies on it being absent passes whatever the run order.
		System.setProperty("portware.client", "true");
		try
		{
			// "Nope" is the blotter that is not offered, and it is the one named in the message;
			// "Order Entry Blotter" alone is not refused.
			assertEquals("Import failed as the configuration has an inavlid blotter name - Nope", check("Order Entry Blotter", "Nope"));
			assertNull(check("Order Entry Blotter", "Position Blotter"));
		}
		finally
		{
			System.clearProperty("portware.client");
		}
	}

	@Test
	void outsideTheClientAnyBlotterPasses()
	{
		assertNull(check("Nope"));
	}

	@Test
	void everyDefaultRoleMayWrite()
	{
		// Every default role gets WRITE here.
		assertEquals(Map.of(ADMIN_ROLE, WRITE, TRADER_ROLE, WRITE, DEFAULT_PLUGIN_ROLE, WRITE), plugin.getDefaultAccessLevels());
	}
}
