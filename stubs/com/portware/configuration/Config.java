// Stand-in for the Portware Config: one node of a setting (key, instance id, value, children, attributes).
package com.portware.configuration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Config implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String key;
	private String id;
	private Object value;
	private boolean global;
	private Config parent;
	private final List<Config> children = new ArrayList<>();
	private final Map<String, Object> attributes = new HashMap<>();

	public Config()
	{
	}

	public Config(String key, Object value)
	{
		this.key = key;
		this.value = value;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public Object getValue()
	{
		return value;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}

	public boolean isGlobal()
	{
		return global;
	}

	public void setGlobal(boolean global)
	{
		this.global = global;
	}

	public Config getParent()
	{
		return parent;
	}

	public List<Config> getChildren()
	{
		return children;
	}

	public int getChildCount()
	{
		return children.size();
	}

	public Config getChild(String childKey)
	{
		for (Config child : children)
		{
			if (child.getKey() != null && child.getKey().equals(childKey))
			{
				return child;
			}
		}
		return null;
	}

	/** Adds the child, replacing a child of the same key. */
	public void addChild(Config child)
	{
		Config old = getChild(child.getKey());
		child.parent = this;
		if (old == null)
		{
			children.add(child);
		}
		else if (old != child)
		{
			children.set(children.indexOf(old), child);
		}
	}

	public String getStringValue()
	{
		return value == null ? null : value.toString();
	}

	public String getTrimmedStringValue()
	{
		return value == null ? null : value.toString().trim();
	}

	public int getIntValue()
	{
		return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(getTrimmedStringValue());
	}

	public boolean getBooleanValue()
	{
		return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(getTrimmedStringValue());
	}

	public Map<String, Object> getAttributeMap()
	{
		return attributes;
	}

	public Object getAttribute(String attributeKey)
	{
		return attributes.get(attributeKey);
	}

	public void addAttribute(String attributeKey, Object attributeValue)
	{
		attributes.put(attributeKey, attributeValue);
	}

	@Override
	public String toString()
	{
		return key + (id == null ? "" : "|" + id) + (children.isEmpty() ? "=" + value : children.toString());
	}
}
