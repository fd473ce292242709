// Stand-in for the Indigo MenuAlgoGroupingEditor: only the blotters of the Portware client that menu algorithms can be put on.
package com.indigo.neuron.gui.preferences.menualgos;

import java.util.Arrays;
import java.util.List;

public class MenuAlgoGroupingEditor
{
	public static List<String> getBlotterNames()
	{
		return Arrays.asList("Order Entry Blotter", "Inbound Ticket Blotter", "Outbound Ticket Blotter", "Basket Blotter", "Basket Detail Blotter",
				"Index Basket Blotter", "Index Basket Detail Blotter", "Wave Blotter", "Wave Detail Blotter", "Index Wave Blotter",
				"Index Wave Detail Blotter", "Position Blotter", "Quote Blotter", "Indication Blotter", "Activity Blotter");
	}
}
