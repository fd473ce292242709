// Stand-in for the Portware EditorProperty: names the editor class of a setting and its properties.
package com.portware.configuration;

import java.io.Serializable;
import java.util.HashMap;

public class EditorProperty implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String editorClassName;
	private final HashMap<String, Object> properties;

	public EditorProperty(String editorClassName)
	{
		this(editorClassName, new HashMap<>());
	}

	public EditorProperty(String editorClassName, HashMap<String, Object> properties)
	{
		this.editorClassName = editorClassName;
		this.properties = properties;
	}

	public String getEditorClassName()
	{
		return editorClassName;
	}

	public HashMap<String, Object> getProperties()
	{
		return properties;
	}
}
