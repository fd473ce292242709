// Stand-in for the Indigo ConfigUtil: reads the user database (settings userdb.url, userdb.user, userdb.password) and classpath templates.
package com.indigo.utils.properties;

import com.portware.configuration.Config;

import configdescriptor.ClasspathConfigDescriptor;
import configdescriptor.ClasspathConfigDescriptor.ClasspathAttribute;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

public class ConfigUtil implements IConfigUtil
{
	@Override
	public String getUserDB()
	{
		return System.getProperty("userdb.url");
	}

	@Override
	public String getUserDBUsr()
	{
		return System.getProperty("userdb.user");
	}

	@Override
	public String getUserDBPwd()
	{
		return System.getProperty("userdb.password");
	}

	@Override
	public byte[] loadBytes(String user, String type, String name) throws SQLException
	{
		try (Connection connection = DriverManager.getConnection(getUserDB(), getUserDBUsr(), getUserDBPwd());
				PreparedStatement select = connection.prepareStatement("SELECT data FROM user_objects WHERE user_id = ? AND object_type = ? AND object_name = ?"))
		{
			select.setString(1, user);
			select.setString(2, type);
			select.setString(3, name);
			try (ResultSet row = select.executeQuery())
			{
				return row.next() ? row.getBytes(1) : null;
			}
		}
	}

	@Override
	public Object loadObject(String user, String type, String name) throws SQLException
	{
		byte[] bytes = loadBytes(user, type, name);
		if (bytes == null)
		{
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes)))
		{
			return in.readObject();
		}
		catch (IOException | ClassNotFoundException e)
		{
			throw new SQLException("Cannot read " + type + "/" + name + " of " + user, e);
		}
	}

	/** The global DEFAULT_CLASSPATH config described by a classpath.template of KEY=VALUE lines. */
	public static Config getGlobalClasspathConfig(String fileName) throws IOException
	{
		Config config = new Config(ClasspathConfigDescriptor.CLASSPATH_KEY, null);
		config.setId(ClasspathConfigDescriptor.DEFAULT_CLASSPATH);
		config.setGlobal(true);
		for (String line : Files.readAllLines(Paths.get(fileName)))
		{
			int equals = line.indexOf('=');
			ClasspathAttribute attribute = equals < 0 ? null : ClasspathAttribute.getClasspathAttribute(line.substring(0, equals).trim());
			if (attribute == null)
			{
				continue;
			}
			String value = line.substring(equals + 1).trim();
			config.addChild(new Config(attribute.getAttribute(), attribute == ClasspathAttribute.JAR_LIST ? new ArrayList<>(Arrays.asList(value.split(";"))) : value));
		}
		return config;
	}
}
