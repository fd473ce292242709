// Stand-in for the Portware DefaultConfigImporter: reads one config per CSV line (first column the instance id).
package com.portware.configuration.util;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class DefaultConfigImporter implements IConfigImporter
{
	private final String fileName;
	private final String delimiter;
	private final boolean firstLineIsHeader;

	public DefaultConfigImporter(String fileName, String delimiter, boolean firstLineIsHeader)
	{
		this.fileName = fileName;
		this.delimiter = delimiter == null ? "," : delimiter;
		this.firstLineIsHeader = firstLineIsHeader;
	}

	@Override
	public ConfigImportResult importConfigs(ConfigDescription configDescription) throws Exception
	{
		List<String> lines = Files.readAllLines(Paths.get(fileName));
		List<String> columns = new ArrayList<>();
		columns.add(null);
		for (ConfigDescription child : configDescription.getChildren())
		{
			columns.add(child.getKey());
		}
		if (firstLineIsHeader && !lines.isEmpty())
		{
			columns = Arrays.asList(split(lines.remove(0)));
		}
		Set<Config> configs = new LinkedHashSet<>();
		Set<String> failures = new LinkedHashSet<>();
		for (String line : lines)
		{
			if (line.trim().isEmpty())
			{
				continue;
			}
			String[] values = split(line);
			if (values.length > columns.size())
			{
				failures.add(line);
				continue;
			}
			Config config = new Config(configDescription.getKey(), null);
			config.setId(values[0]);
			for (int i = 1; i < values.length; i++)
			{
				ConfigDescription child = configDescription.getChild(columns.get(i));
				if (child == null)
				{
					failures.add(line);
					config = null;
					break;
				}
				Object value = values[i];
				if (List.class.equals(child.getType()))
				{
					value = new ArrayList<>(Arrays.asList(values[i].split(";")));
				}
				config.addChild(new Config(child.getKey(), value));
			}
			if (config != null)
			{
				configs.add(config);
			}
		}
		return new ConfigImportResult(configs, failures);
	}

	private String[] split(String line)
	{
		String[] values = line.split(Pattern.quote(delimiter), -1);
		for (int i = 0; i < values.length; i++)
		{
			values[i] = values[i].trim();
		}
		return values;
	}
}
