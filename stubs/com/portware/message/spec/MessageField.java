// Stand-in for the Portware MessageField: a FIX field, or a repeating group and the fields it repeats.
package com.portware.message.spec;

import java.util.Arrays;
import java.util.List;

public class MessageField
{
	private final int tag;
	private final String name;
	private final List<MessageField> children;

	/** A field. */
	public MessageField(int tag, String name)
	{
		this(tag, name, (List<MessageField>) null);
	}

	/** A group of the given fields. */
	public MessageField(int tag, String name, MessageField... children)
	{
		this(tag, name, Arrays.asList(children));
	}

	private MessageField(int tag, String name, List<MessageField> children)
	{
		this.tag = tag;
		this.name = name;
		this.children = children;
	}

	public int getTag()
	{
		return tag;
	}

	public String getName()
	{
		return name;
	}

	public boolean isGroup()
	{
		return children != null;
	}

	public List<MessageField> getChildren()
	{
		return children;
	}
}
