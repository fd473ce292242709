// The host's part, as the Portware configuration manager plays it: loads every plug-in, saves what it must,
// checks and saves the entries given as PATH|ID|CHILD=VALUE|..., and prints every setting tree.
import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptor;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.IConfigManager;
import com.portware.configuration.IPropertyValidator;
import com.portware.configuration.MigrateableConfigDescriptor;
import com.portware.utils.ClassInfo;
import com.portware.utils.IsAssignableFromUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigHostExample
{
	public static void main(String[] args) throws Exception
	{
		IConfigManager configManager = ConfigManagerFactory.getInstance().getConfigManager();
		List<ConfigDescriptor> plugins = new ArrayList<>();
		for (ClassInfo info : IsAssignableFromUtils.getInstance().getSubclassInfo(ConfigDescriptor.class.getName()))
		{
			// Each plug-in is built through its no-argument constructor, so a subclass without one
			// throws here and stops the whole run.
			plugins.add((ConfigDescriptor) Class.forName(info.getQualifiedClassName()).getDeclaredConstructor().newInstance());
		}

		Map<String, ConfigDescription> descriptions = new LinkedHashMap<>();
		for (ConfigDescriptor plugin : plugins)
		{
			List<ConfigDescription> pluginDescriptions = plugin.getConfigDescriptions();
			for (ConfigDescription description : pluginDescriptions)
			{
				// A later description with the same key replaces the earlier one but keeps its
				// first place in the map, so printing follows first load order.
				descriptions.put(description.getKey(), description);
				// Defaults are saved only when no global is stored yet, so a saved global is never
				// overwritten by its default.
				if (description.isGlobal() && configManager.loadGlobalConfig(description.getKey()) == null)
				{
					Config global = description.getDefaultConfig();
					global.setId("GLOBAL");
					global.setGlobal(true);
					configManager.saveConfig(global);
				}
			}
			// Migration runs only after this plug-in's globals exist, because a migration can rely
			// on the global config being saved.
			if (plugin instanceof MigrateableConfigDescriptor && !((MigrateableConfigDescriptor) plugin).isMigrationDone())
			{
				List<Config> migrated = ((MigrateableConfigDescriptor) plugin).getMigratedConfigList(pluginDescriptions);
				// A null list from the migration means there is nothing to save.
				for (Config config : migrated == null ? new ArrayList<Config>() : migrated)
				{
					configManager.saveConfig(config);
				}
			}
		}

		for (String entry : args)
		{
			// The bar is escaped because split takes a regular expression, and trailing empty
			// fields are dropped.
			enter(entry.split("\\|"), descriptions, configManager);
		}

		for (ConfigDescription description : descriptions.values())
		{
			print(description, "");
			for (Config saved : configManager.loadConfigs(description.getKey()))
			{
				System.out.println("  saved: " + saved);
			}
		}
	}

	/** What an admin enters: the description's default config with that id and those children, checked, then saved. */
	private static void enter(String[] fields, Map<String, ConfigDescription> descriptions, IConfigManager configManager)
	{
		// fields[0] always exists, because split returns at least one element, even for an empty
		// entry.
		ConfigDescription description = descriptions.get(fields[0]);
		if (description == null || fields.length < 2)
		{
			System.out.println(String.join("|", fields) + ": no such setting");
			return;
		}
		Config config = description.getDefaultConfig();
		config.setId(fields[1]);
		List<String> objections = new ArrayList<>();
		for (String field : Arrays.copyOfRange(fields, 2, fields.length))
		{
			// The limit of 2 keeps later '=' signs in the value, so "a=b=c" gives key "a" and
			// value "b=c". A field without '=' has length 1 and is refused.
			String[] keyValue = field.split("=", 2);
			ConfigDescription child = description.getChild(keyValue[0]);
			if (child == null || keyValue.length < 2)
			{
				objections.add("No setting " + keyValue[0]);
				continue;
			}
			Object value = keyValue[1];
			if (Boolean.class.equals(child.getType()))
			{
				// Boolean.valueOf never fails: anything but "true", in any case, becomes false.
				value = Boolean.valueOf(keyValue[1]);
			}
			else if (Integer.class.equals(child.getType()))
			{
				try
				{
					value = Integer.valueOf(keyValue[1]);
				}
				catch (NumberFormatException e)
				{
					objections.add(keyValue[0] + " is not a whole number: " + keyValue[1]);
					continue;
				}
			}
			else if (List.class.equals(child.getType()))
			{
				// "a,,b" gives [a, "", b], and trailing empty items are dropped. The copy makes
				// the list changeable.
				value = new ArrayList<>(Arrays.asList(keyValue[1].split(",")));
			}
			config.addChild(new Config(child.getKey(), value));
		}
		// The whole config is checked first, then each described child. Every objection is
		// collected before deciding whether to save.
		check(description.getPropertyValidator(), config, objections);
		for (ConfigDescription child : description.getChildren())
		{
			check(child.getPropertyValidator(), config.getChild(child.getKey()), objections);
		}
		for (String objection : objections)
		{
			System.out.println(fields[0] + "|" + fields[1] + ": " + objection);
		}
		// Nothing is saved unless every check passed.
		if (objections.isEmpty())
		{
			configManager.saveConfig(config);
			System.out.println(fields[0] + "|" + fields[1] + ": saved");
		}
	}

	private static void check(IPropertyValidator validator, Config config, List<String> objections)
	{
		// A missing validator, or a child absent from the config, adds no objection.
		String objection = validator == null || config == null ? null : validator.validate(config);
		if (objection != null)
		{
			objections.add(objection);
		}
	}

	private static void print(ConfigDescription description, String indent)
	{
		// Fixed possible values take precedence over a value provider.
		Object choices = description.getPossibleValues() != null ? Arrays.asList(description.getPossibleValues())
				: description.getValueProvider() != null ? description.getValueProvider().getValue() : null;
		System.out.println(indent + description.getKey() + " : " + (description.getType() == null ? "" : description.getType().getSimpleName())
				+ (description.getDefaultValue() == null ? "" : " = " + description.getDefaultValue()) + (choices == null ? "" : " " + choices));
		for (ConfigDescription child : description.getChildren())
		{
			print(child, indent + "  ");
		}
	}
}
