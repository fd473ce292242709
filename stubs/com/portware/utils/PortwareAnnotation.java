// Stand-in for the Portware PortwareAnnotation: version, description and display name of a plug-in class.
package com.portware.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PortwareAnnotation
{
	String version();

	String description();

	String nameToDisplay();
}
