/*
 * Tests the inbound IOI filter's per-destination action table. It covers the "Allow IOI Type"
 * choice and the table's validator, which checks the destinations named in the rows against the
 * /Destination configs saved with an inbound order direction. Each validation test saves its
 * destinations through the shared config manager and deletes them at the end.
 */
package configdescriptor;

import static org.junit.jupiter.api.Assertions.*;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.ConfigPath;
import com.portware.configuration.IConfigManager;
import com.portware.configuration.IPropertyValidator;

import java.util.List;

import org.junit.jupiter.api.Test;

class InboundIOIFilterConfigDescriptorTest
{
	private final IConfigManager cm = ConfigManagerFactory.getInstance().getConfigManager();
	/**
	 * The child description of the first description whose value is the table of actions, one row
	 * per inbound destination.
	 */
	private final ConfigDescription table = new InboundIOIFilterConfigDescriptor().getConfigDescriptions().get(0)
			.getChild("Define available actions for the particular Inbound Destination");

	/**
	 * Saves a /Destination config with the given id and an "Order Direction" child. The tests use
	 * "IN" for inbound and "OUT" for outbound.
	 */
	private void saveDestination(String id, String direction)
	{
		Config destination = new Config("/Destination", null);
		destination.setId(id);
		destination.addChild(new Config("Order Direction", direction));
		cm.saveConfig(destination);
	}

	/** A table value with one row per destination named. */
	private Config rows(String... destinations)
	{
		// The rows become the children of an inner config, and that inner config is the value of
		// the outer config passed to the validator.
		Config rows = new Config(table.getKey(), null);
		for (int i = 0; i < destinations.length; i++)
		{
			// Each row carries only an "Inbound Destination" child with the destination's id.
			Config row = new Config("row" + i, null);
			row.addChild(new Config("Inbound Destination", destinations[i]));
			rows.addChild(row);
		}
		return new Config(table.getKey(), rows);
	}

	@Test
	void allowIOITypeOffersTheTypesDefaultingToAll()
	{
		ConfigDescription type = table.getChild("Allow IOI Type");
		assertEquals(List.of("All", "Natural", "None"), type.getValueProvider().getValue());
		assertEquals("All", type.getDefaultValue());
	}

	@Test
	void tableAcceptsOnlySavedInboundDestinations()
	{
		IPropertyValidator v = table.getPropertyValidator();
		saveDestination("OUTB", "OUT");
		// With only an outbound destination saved, the validator reports that none is available.
		assertEquals("No inbound destinations available", v.validate(rows("OUTB")));
		saveDestination("X", "IN");
		saveDestination("Y", "IN");
		// X passes. GONE, never saved, and OUTB, saved as outbound, are both reported as no longer
		// available.
		assertEquals("The destinations selected: [GONE, OUTB] are no longer available.", v.validate(rows("X", "GONE", "OUTB")));
		assertNull(v.validate(rows("X", "Y")));
		// Deletes every destination this test saved.
		for (String id : List.of("OUTB", "X", "Y"))
		{
			cm.deleteConfig(new ConfigPath("/Destination", id));
		}
	}
}
