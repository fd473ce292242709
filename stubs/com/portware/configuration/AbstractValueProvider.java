// Stand-in for the Portware AbstractValueProvider: choices given either as a list or as a map of value to display text.
package com.portware.configuration;

import com.portware.library.util.TwoWayMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractValueProvider implements ValueProvider
{
	private static final long serialVersionUID = 1L;

	@Override
	public boolean isSortable()
	{
		return false;
	}

	/** The display texts of {@link #getValueMap()}. */
	@Override
	public List<?> getValue()
	{
		return new ArrayList<>(getValueMap().values());
	}

	/** Each element of {@link #getValue()} mapped to its text. */
	public TwoWayMap<Serializable, String> getValueMap()
	{
		TwoWayMap<Serializable, String> map = new TwoWayMap<>();
		for (Object value : getValue())
		{
			map.put((Serializable) value, String.valueOf(value));
		}
		return map;
	}
}
