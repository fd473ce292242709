// Stand-in for the Portware IsAssignableFromUtils: finds the concrete classes on the class path assignable to a type (ClassGraph).
package com.portware.utils;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IsAssignableFromUtils
{
	private static final IsAssignableFromUtils INSTANCE = new IsAssignableFromUtils();

	public static IsAssignableFromUtils getInstance()
	{
		return INSTANCE;
	}

	public Collection<ClassInfo> getSubclassInfo(String className)
	{
		List<ClassInfo> found = new ArrayList<>();
		try (ScanResult scan = new ClassGraph().enableClassInfo().scan())
		{
			io.github.classgraph.ClassInfo type = scan.getClassInfo(className);
			if (type == null)
			{
				return found;
			}
			for (io.github.classgraph.ClassInfo info : type.isInterface() ? scan.getClassesImplementing(className) : scan.getSubclasses(className))
			{
				if (info.isAbstract() || info.isInterface() || info.isAnonymousInnerClass())
				{
					continue;
				}
				PortwareAnnotation annotation = info.loadClass().getAnnotation(PortwareAnnotation.class);
				found.add(new ClassInfo(info.getName(), annotation != null ? annotation.nameToDisplay() : info.getSimpleName()));
			}
		}
		found.sort((a, b) -> a.getQualifiedClassName().compareTo(b.getQualifiedClassName()));
		return found;
	}
}
