// Stand-in for the Portware RepeatingGroupUtility: builds the Config tree of repeating groups (message, group and field nodes).
package com.portware.message.repeatinggroups.controller;

import com.portware.configuration.Config;
import com.portware.message.repeatinggroups.data.SupportedMessageType;
import com.portware.message.spec.MessageField;

import java.util.List;

public class RepeatingGroupUtility
{
	static final String NODE_TYPE = "NODE_TYPE";
	static final String MESSAGE = "MESSAGE";
	static final String GROUP = "GROUP";
	static final String FIELD = "FIELD";

	/** A message node (key: the type's name, value: its MsgType) holding a node per group and field. */
	public static Config createConfig(SupportedMessageType type, List<MessageField> fields)
	{
		Config message = createNode(type.name, type.msgType, MESSAGE);
		for (MessageField field : fields)
		{
			message.addChild(createConfig(field));
		}
		return message;
	}

	private static Config createConfig(MessageField field)
	{
		Config node = createNode(Integer.toString(field.getTag()), field.getName(), field.isGroup() ? GROUP : FIELD);
		if (field.isGroup())
		{
			for (MessageField child : field.getChildren())
			{
				node.addChild(createConfig(child));
			}
		}
		return node;
	}

	/** A node of the tree: key, value and its kind. */
	static Config createNode(String key, String value, String nodeType)
	{
		Config node = new Config(key, value);
		node.addAttribute(NODE_TYPE, nodeType);
		return node;
	}

	/** A root holding one message node with the default groups per supported message type. */
	public static Config loadDefaultConfig()
	{
		Config root = new Config();
		StaticFixDataManager data = StaticFixDataManager.getInstance();
		for (SupportedMessageType type : data.getSupportedMessageTypes())
		{
			root.addChild(createConfig(type, data.getMessageToDefaultRepeatingGroup().get(type)));
		}
		return root;
	}

	/** Gives the root the key under which it is stored. */
	public static void setNewKey(Config root)
	{
		root.setKey(RepeatingGroupDataMigration.REPEATING_GROUPS_KEY);
	}

	public static boolean isGroupTypeNode(Config config)
	{
		return GROUP.equals(config.getAttribute(NODE_TYPE));
	}
}
