// Stand-in for the Portware ClassInfo: a class found on the class path and the name it is shown by.
package com.portware.utils;

public class ClassInfo
{
	private final String qualifiedClassName;
	private final String nameToDisplay;

	public ClassInfo(String qualifiedClassName, String nameToDisplay)
	{
		this.qualifiedClassName = qualifiedClassName;
		this.nameToDisplay = nameToDisplay;
	}

	public String getQualifiedClassName()
	{
		return qualifiedClassName;
	}

	public String getNameToDisplay()
	{
		return nameToDisplay;
	}
}
