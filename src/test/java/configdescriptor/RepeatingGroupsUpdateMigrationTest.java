/*
 * Saves one complete and one partial repeating groups instance, then records which instances the
 * migration saves again. Only the partial one is saved again, filled out with the default message
 * types while keeping its own NewOrderSingle.
 */
package configdescriptor;

import static configdescriptor.RepeatingGroupsFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.portware.configuration.Config;
import com.portware.configuration.event.ConfigListenerAdapter;
import com.portware.configuration.event.ConfigNotifier;
import com.portware.configuration.event.SaveConfigEvent;
import com.portware.message.repeatinggroups.controller.RepeatingGroupUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Saved instances, one lacking message types. */
class RepeatingGroupsUpdateMigrationTest
{
	@Test
	void missingMessageTypesAreAddedWithDefaults() throws Exception
	{
		Config complete = RepeatingGroupUtility.loadDefaultConfig();
		// Resets the keys as the fixture does for XML roots, so this tree has the same form as a
		// tree read back from storage.
		RepeatingGroupUtility.setNewKey(complete);
		save("Complete", complete);
		save("Partial", xml(NO_ALLOCS));
		List<String> resaved = new ArrayList<>();
		// The listener is added after both saves, so it records only saves made by the migration.
		new ConfigNotifier().addConfigListener(PATH, new ConfigListenerAdapter()
		{
			@Override
			public void configSaved(SaveConfigEvent event)
			{
				event.getConfigs().forEach(config -> resaved.add(config.getId()));
			}
		});
		Config partial = migrate();
		// The expected Partial tree is the default root with Partial's own NewOrderSingle message
		// added.
		partial.addChild(xml(NO_ALLOCS).getChild("NewOrderSingle"));
		// Complete already has every message type, so it is not saved again.
		assertEquals(List.of("Partial"), resaved);
		assertEquals(Map.of("Complete", tree(complete), "Partial", tree(partial)), saved());
	}
}
