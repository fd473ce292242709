// Stand-in for the Portware IsAssignableFromUtils: finds the concrete classes on the class path assignable to a type (ClassGraph).
package com.portware.utils;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IsAssignableFromUtils
{
	private static final IsAssignableFromUtils INSTANCE = new IsAssignableFromUtils();

	public static IsAssignableFromUtils getInstance()
	{
		return INSTANCE;
	}

	/** Found once per type: the class path does not change while the process runs. */
	private final Map<String, List<ClassInfo>> foundByType = new ConcurrentHashMap<>();

	public Collection<ClassInfo> getSubclassInfo(String className)
	{
		return new ArrayList<>(foundByType.computeIfAbsent(className, this::findAssignable));
	}

	private List<ClassInfo> findAssignable(String className)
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
