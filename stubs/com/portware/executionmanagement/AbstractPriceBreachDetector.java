// Stand-in for the Portware AbstractPriceBreachDetector: the kind of class that decides whether an execution breached the price.
package com.portware.executionmanagement;

public abstract class AbstractPriceBreachDetector
{
}
