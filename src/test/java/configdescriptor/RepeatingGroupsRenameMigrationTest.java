/*
 * Saves one instance "Old" holding a NewOrderSingle with a NoAllocs group, then runs the
 * migration. It checks that only "Global" remains, holding the default tree plus that message, and
 * that the Destination plug-in's "Repeating Groups" choices move from "Old" to "Global".
 */
package configdescriptor;

import static configdescriptor.RepeatingGroupsFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.portware.configuration.Config;
import com.portware.configuration.ValueProvider;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** A single saved instance not named Global, known to the Destination plug-in. */
class RepeatingGroupsRenameMigrationTest
{
	@Test
	void singleInstanceIsSavedAsGlobalAndOldOneDeleted() throws Exception
	{
		save("Old", xml(NO_ALLOCS));
		// The provider is taken before the migration and asked again afterwards, so it reads the
		// saved instances on each call.
		ValueProvider choices = new DestinationConfigDescriptor().getConfigDescriptions().get(0).getChild("Repeating Groups").getValueProvider();
		assertTrue(choices.getValue().contains("Old"));
		// Builds the expected tree from the description's default root with Old's NewOrderSingle
		// message added.
		Config global = migrate();
		global.addChild(xml(NO_ALLOCS).getChild("NewOrderSingle"));
		assertEquals(Map.of("Global", tree(global)), saved());
		assertTrue(choices.getValue().contains("Global"));
		assertFalse(choices.getValue().contains("Old"));
	}
}
