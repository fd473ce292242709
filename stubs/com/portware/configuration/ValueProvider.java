// Stand-in for the Portware ValueProvider: the choices offered for a setting.
package com.portware.configuration;

import java.io.Serializable;
import java.util.List;

public interface ValueProvider extends Serializable
{
	boolean isSortable();

	List<?> getValue();
}
