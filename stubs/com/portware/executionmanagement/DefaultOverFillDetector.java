// Stand-in for the Portware DefaultOverFillDetector: the default overfill detector, as the plug-in's choices show it.
package com.portware.executionmanagement;

import com.portware.utils.PortwareAnnotation;

@PortwareAnnotation(version = "1", description = "Overfill when the execution exceeds the ticket's open quantity", nameToDisplay = "Consider ticket open quantity")
public class DefaultOverFillDetector extends AbstractOverFillDetector
{
}
