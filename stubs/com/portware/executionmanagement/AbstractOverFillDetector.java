// Stand-in for the Portware AbstractOverFillDetector: the kind of class that decides whether an execution is an overfill.
package com.portware.executionmanagement;

public abstract class AbstractOverFillDetector
{
}
