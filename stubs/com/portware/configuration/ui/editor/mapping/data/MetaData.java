// Stand-in for the Portware mapping MetaData: the columns, header and footer of a mapping table.
package com.portware.configuration.ui.editor.mapping.data;

import java.io.Serializable;
import java.util.ArrayList;

public class MetaData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static class ColumnData implements Serializable
	{
		private static final long serialVersionUID = 1L;

		private final String name;
		private final String displayName;
		private final Class<?> type;
		private boolean keyColumn;

		public ColumnData(String name, String displayName, Class<?> type, Object defaultValue, String description)
		{
			this.name = name;
			this.displayName = displayName;
			this.type = type;
		}

		public void setIsKeyColumn(boolean keyColumn)
		{
			this.keyColumn = keyColumn;
		}
	}

	private final ArrayList<ColumnData> columns;
	private String header;
	private String footer;

	public MetaData(ArrayList<ColumnData> columns)
	{
		this.columns = columns;
	}

	public void setHeader(String header)
	{
		this.header = header;
	}

	public void setFooter(String footer)
	{
		this.footer = footer;
	}
}
