// Stand-in for the Portware RadioButtonBooleanEditor: named by the GUI permissions plug-in; the admin client is not rebuilt here.
package com.portware.configuration.ui.editor;

public class RadioButtonBooleanEditor
{
}
