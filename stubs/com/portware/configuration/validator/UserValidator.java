// Stand-in for the Portware UserValidator: names the entered users that do not exist.
package com.portware.configuration.validator;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.IPropertyValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UserValidator implements IPropertyValidator
{
	private static final long serialVersionUID = 1L;

	@Override
	public String validate(Config config)
	{
		if (!(config.getValue() instanceof List))
		{
			return null;
		}
		Set<String> users = ConfigManagerFactory.getInstance().getConfigManager().getAllUsers();
		List<String> unknown = new ArrayList<>();
		for (Object name : (List<?>) config.getValue())
		{
			if (!users.contains(String.valueOf(name)))
			{
				unknown.add(String.valueOf(name));
			}
		}
		return unknown.isEmpty() ? null : "Users " + unknown + " do not exist";
	}
}
