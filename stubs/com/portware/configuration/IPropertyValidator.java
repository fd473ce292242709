// Stand-in for the Portware IPropertyValidator: checks what an admin entered; null when it is fine.
package com.portware.configuration;

import java.io.Serializable;

public interface IPropertyValidator extends Serializable
{
	String validate(Config config);
}
