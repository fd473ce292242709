// Stand-in for the Portware TwoWayMap: an ordered map that is looked up by key or by value.
package com.portware.library.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class TwoWayMap<K, V> extends LinkedHashMap<K, V>
{
	private static final long serialVersionUID = 1L;

	public K getKey(V value)
	{
		for (Map.Entry<K, V> entry : entrySet())
		{
			if (entry.getValue().equals(value))
			{
				return entry.getKey();
			}
		}
		return null;
	}
}
