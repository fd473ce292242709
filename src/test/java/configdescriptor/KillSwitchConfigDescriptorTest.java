/*
 * Checks that the kill switch's "Destinations To Ignore" setting offers the ids of saved
 * /Destination configs and nothing else. It allows several picks, but only from those ids. The
 * provider is read before and after saving through the shared config manager, and all saved
 * configs are deleted at the end.
 */
package configdescriptor;

import static org.junit.jupiter.api.Assertions.*;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.ConfigPath;
import com.portware.configuration.IConfigManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class KillSwitchConfigDescriptorTest
{
	private final IConfigManager cm = ConfigManagerFactory.getInstance().getConfigManager();

	/**
	 * Saves a config with no value and no children, under the given key and id.
	 */
	private void save(String key, String id)
	{
		Config c = new Config(key, null);
		c.setId(id);
		cm.saveConfig(c);
	}

	@Test
	void offersExactlyTheSavedDestinations()
	{
		ConfigDescription cd = new KillSwitchConfigDescriptor().getConfigDescriptions().get(0);
		assertEquals("/KillSwitch", cd.getKey());
		ConfigDescription ignore = cd.getChild("Destinations To Ignore");
		assertTrue(ignore.isSelectMultiple() && ignore.isAllowOnlyProviderValues());
		assertEquals(List.of(), ignore.getValueProvider().getValue());
		save("/Destination", "D1");
		save("/Destination", "D2");
		// K1 is saved under /KillSwitch and is not offered, which shows that only the /Destination
		// ids are listed.
		save("/KillSwitch", "K1");
		assertEquals(Set.of("D1", "D2"), new HashSet<>(ignore.getValueProvider().getValue()));
		// Cleanup, so that the empty-list check above holds on the next run.
		cm.deleteConfig(new ConfigPath("/Destination", "D1"));
		cm.deleteConfig(new ConfigPath("/Destination", "D2"));
		cm.deleteConfig(new ConfigPath("/KillSwitch", "K1"));
	}
}
