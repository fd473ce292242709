// Stand-in for the Portware BooleanEditor: a check box editing a boolean setting.
package com.portware.library.ui.editor;

import javax.swing.JCheckBox;

public class BooleanEditor extends JCheckBox
{
	private static final long serialVersionUID = 1L;

	public void set(boolean value)
	{
		setSelected(value);
	}
}
