// Stand-in for the Portware DefaultPriceBreachDetector: the default price breach detector, as the plug-in's choices show it.
package com.portware.executionmanagement;

import com.portware.utils.PortwareAnnotation;

@PortwareAnnotation(version = "1", description = "Price breach when the fill's last price is outside the threshold", nameToDisplay = "Ensure last price of the fill is within the threshold")
public class DefaultPriceBreachDetector extends AbstractPriceBreachDetector
{
}
