package configdescriptor;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.message.repeatinggroups.controller.RepeatingGroupDataMigration;
import com.portware.message.repeatinggroups.controller.RepeatingGroupUtility;

import java.util.Map;
import java.util.TreeMap;

/** Helpers of the repeating groups tests (each migration scenario has its own test class: the migration runs once per process). */
final class RepeatingGroupsFixture
{
	/**
	 * KEY is both the description's child key and the key of the root it holds.
	 */
	static final String PATH = RepeatingGroupsConfigDescriptor.REPEATING_GROUPS_PATH, KEY = "RepeatingGroups";
	static final String NOS = "<RepeatingGroups><Message name=\"NewOrderSingle\" type=\"D\">%s</Message></RepeatingGroups>";
	static final String NO_ALLOCS = "<Group tag=\"78\" name=\"NoAllocs\"><Field tag=\"79\" name=\"AllocAccount\"/></Group>";

	/** The root described by the old XML setting: NewOrderSingle holding the given groups. */
	static Config xml(String groups) throws Exception
	{
		// NOS wraps the given groups in a single NewOrderSingle message of type D.
		Config root = RepeatingGroupDataMigration.convertOldXMLSettingToConfig(String.format(NOS, groups).getBytes());
		RepeatingGroupUtility.setNewKey(root);
		return root;
	}

	/** Saves an instance holding the root, as an admin would. */
	static void save(String id, Config root)
	{
		Config config = RepeatingGroupDataMigration.createWrapperForConfigManually(root);
		config.setId(id);
		ConfigManagerFactory.getInstance().getConfigManager().saveConfig(config);
	}

	/** Runs the plug-in as the host does (the first call migrates) and gives the description's default root. */
	static Config migrate()
	{
		// Only the first call in a process migrates, so each migration scenario needs its own test
		// class.
		return (Config) new RepeatingGroupsConfigDescriptor().getConfigDescriptions().get(0).getChild(KEY).getDefaultValue();
	}

	/** The saved instances: id to the tree each holds. */
	static Map<String, String> saved()
	{
		// A TreeMap keeps the ids sorted; equality with Map.of does not depend on order.
		Map<String, String> saved = new TreeMap<>();
		for (Config config : ConfigManagerFactory.getInstance().getConfigManager().loadConfigs(PATH))
		{
			saved.put(config.getId(), tree((Config) config.getChild(KEY).getValue()));
		}
		return saved;
	}

	/** Key=value, node type and children of every node. */
	static String tree(Config node)
	{
		// For example "NewOrderSingle=D[MESSAGE][...]": key=value, then the attribute values, then
		// each child's tree.
		return node.getKey() + "=" + node.getValue() + node.getAttributeMap().values() + node.getChildren().stream().map(RepeatingGroupsFixture::tree).toList();
	}
}
