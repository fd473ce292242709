// Stand-in for the Portware MappingData: the rows of a mapping table described by its MetaData.
package com.portware.configuration.ui.editor.mapping.data;

import java.io.Serializable;

public class MappingData implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final MetaData metaData;

	public MappingData(MetaData metaData)
	{
		this.metaData = metaData;
	}
}
