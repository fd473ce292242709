// Stand-in for the Portware IConfigEditor: an editor told when another setting of the same config changes.
package com.portware.configuration.ui.editor;

public interface IConfigEditor
{
	void onConfigChange(String configPath, Object newValue);
}
