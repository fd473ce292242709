/*
 * Each test builds one plug-in that only describes settings and takes its single description
 * through only(). It then checks the key, the instance and assignability flags, selected children,
 * and the values the default config carries.
 */
package configdescriptor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** The plug-ins that only describe settings: what each hands the host. */
class DescribedSettingsTest
{
	/**
	 * Fails when the plug-in hands back anything other than exactly one description, so get(0) can
	 * never quietly pick one of several.
	 */
	private static ConfigDescription only(List<ConfigDescription> descriptions)
	{
		assertEquals(1, descriptions.size());
		return descriptions.get(0);
	}

	@Test
	void appiaFixConnectionDescribesTheLoggingSwitch()
	{
		ConfigDescription appia = only(new AppiaFixConnectionConfigDescriptor().getConfigDescriptions());
		assertEquals("/System Settings/FixEngine/Appia", appia.getKey());
		assertFalse(appia.isMultipleInstances());
		assertEquals(ConfigDescription.USER_ASSINABILITY.UN_ASSIGNABLE, appia.getAssignability());
		ConfigDescription logging = appia.getChild("Enable Application and Session Logging");
		assertEquals(Boolean.class, logging.getType());
		assertEquals("Logging", logging.getCategory());
		// The default config carries the child's default, false, so logging starts off.
		assertEquals(false, appia.getDefaultConfig().getChild("Enable Application and Session Logging").getValue());
	}

	@Test
	void validatorProviderPageNamesItsPage()
	{
		ConfigDescription page = only(new ValidatorProviderPageConfigDescriptor().getConfigDescriptions());
		assertEquals("/Validator Config", page.getKey());
		assertTrue(page.isPage());
		// A page description carries the page's class name as its default value.
		assertEquals("com.portware.config.page.ValidatorConfigPage", page.getDefaultValue());
	}

	@Test
	void customerAccountOffersTheTwoPopulationTypes()
	{
		ConfigDescription accounts = only(new CustomerAccountConfigDescriptor().getConfigDescriptions());
		assertEquals("/Customer Accounts", accounts.getKey());
		ConfigDescription type = accounts.getChild("Type");
		// These choices come from a value provider, not from fixed possible values; the default,
		// Standard, is the first choice.
		assertEquals(Arrays.asList("Standard", "Position Driven"), type.getValueProvider().getValue());
		assertEquals("Required", type.getCategory());
		assertTrue(type.isRequired());
		assertEquals("Standard", accounts.getDefaultConfig().getChild("Type").getValue());
	}

	@Test
	void restrictionsDescribeThreeListsAndTheRegularExpressionKind()
	{
		ConfigDescription restrictions = only(new RestrictionsConfigDescription().getConfigDescriptions());
		assertEquals("/Restrictions", restrictions.getKey());
		assertTrue(restrictions.isMultipleInstances());
		assertEquals(ConfigDescription.USER_ASSINABILITY.SINGLE_ASSIGNABLE, restrictions.getAssignability());
		// The three lists share their type and their multi-select, editable flags.
		for (String list : new String[] { "Custom Columns", "Algorithms", "Custom Filters" })
		{
			ConfigDescription child = restrictions.getChild(list);
			assertEquals(List.class, child.getType());
			assertTrue(child.isSelectMultiple() && child.isEditableValues());
		}
		ConfigDescription regexp = restrictions.getChild("Regular Expression");
		// Fixed choices are compared in order.
		assertArrayEquals(new String[] { "Prefix", "Simple Regular Expression", "Java Regular Expression" }, regexp.getPossibleValues());
		assertTrue(regexp.isRequired());
		assertEquals("Prefix", restrictions.getDefaultConfig().getChild("Regular Expression").getValue());
	}

	@Test
	void guiComponentPermissionsDescribeEveryComponentEnabled()
	{
		ConfigDescription components = only(new GUIComponentPermissionsDescriptor().getConfigDescriptions());
		assertEquals("/Administration/Portware Client Components", components.getKey());
		assertTrue(components.isGlobal());
		// Every component must fall into one of these categories.
		Set<String> categories = new HashSet<>(Arrays.asList("Main Menu", "Log Extractor Tool", "General Configuration", "Quick Controls",
				"Order Entry Blotter", "Inbound Ticket Blotter", "Outbound Ticket Blotter", "Basket Blotter", "Basket Detail Blotter",
				"Index Basket Blotter", "Index Basket Detail Blotter", "Wave Blotter", "Wave Detail Blotter", "Index Wave Blotter",
				"Index Wave Detail Blotter", "Position Blotter", "Quote Blotter", "Indication Blotter", "Activity Blotter"));
		Set<String> keys = new HashSet<>();
		for (ConfigDescription component : components.getChildren())
		{
			// Set.add returns false for a key seen before, failing with that key as the message.
			assertTrue(keys.add(component.getKey()), component.getKey());
			assertTrue(categories.contains(component.getCategory()), component.getCategory());
			// Every component is described as enabled by default.
			assertEquals(Boolean.TRUE, component.getDefaultValue());
		}
		// There are 218 distinct keys, and the default config below has the same number of
		// children.
		assertEquals(218, keys.size());
		assertEquals("Main Menu", components.getChild("mainmenu.actions.order").getCategory());
		assertEquals("Actions->Order Menu Item", components.getChild("mainmenu.actions.order").getDisplayName());
		Config defaults = components.getDefaultConfig();
		assertEquals(218, defaults.getChildCount());
		// Reads a default child as a boolean, which matches the TRUE default checked above.
		assertTrue(defaults.getChild("indexwave.showAllTab").getBooleanValue());
	}
}
