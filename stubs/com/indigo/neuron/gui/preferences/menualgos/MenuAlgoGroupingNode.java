// Stand-in for the Indigo MenuAlgoGroupingNode: a blotter's menu algorithm grouping (the client's UI is not rebuilt).
package com.indigo.neuron.gui.preferences.menualgos;

import java.io.Serializable;

public class MenuAlgoGroupingNode implements Serializable
{
	private static final long serialVersionUID = 1L;
}
