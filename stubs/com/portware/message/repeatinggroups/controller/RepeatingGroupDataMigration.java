// Stand-in for the Portware RepeatingGroupDataMigration: turns the old XML setting into the repeating group Config tree.
package com.portware.message.repeatinggroups.controller;

import com.portware.configuration.Config;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RepeatingGroupDataMigration
{
	static final String REPEATING_GROUPS_KEY = "RepeatingGroups";
	private static final String REPEATING_GROUPS_PATH = "/System Settings/General/RepeatingGroups";

	/** Reads &lt;RepeatingGroups&gt;&lt;Message name type&gt;&lt;Group tag name&gt;&lt;Field tag name/&gt;… into a root Config. */
	public static Config convertOldXMLSettingToConfig(byte[] xml) throws Exception
	{
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
		Config rootConfig = new Config();
		for (Node message = root.getFirstChild(); message != null; message = message.getNextSibling())
		{
			if (message instanceof Element && "Message".equals(message.getNodeName()))
			{
				Element element = (Element) message;
				Config messageConfig = RepeatingGroupUtility.createNode(element.getAttribute("name"), element.getAttribute("type"), RepeatingGroupUtility.MESSAGE);
				addFields(element, messageConfig);
				rootConfig.addChild(messageConfig);
			}
		}
		return rootConfig;
	}

	private static void addFields(Element parent, Config parentConfig)
	{
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element && ("Group".equals(child.getNodeName()) || "Field".equals(child.getNodeName())))
			{
				Element element = (Element) child;
				boolean group = "Group".equals(element.getNodeName());
				Config node = RepeatingGroupUtility.createNode(element.getAttribute("tag"), element.getAttribute("name"), group ? RepeatingGroupUtility.GROUP : RepeatingGroupUtility.FIELD);
				if (group)
				{
					addFields(element, node);
				}
				parentConfig.addChild(node);
			}
		}
	}

	/** The config stored under the repeating groups path, whose RepeatingGroups child holds the root. */
	public static Config createWrapperForConfigManually(Config root)
	{
		Config wrapper = new Config(REPEATING_GROUPS_PATH, null);
		wrapper.addChild(new Config(REPEATING_GROUPS_KEY, root));
		return wrapper;
	}
}
