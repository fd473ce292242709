// Stand-in for the Portware RepeatingGroupEditor: named by the repeating groups plug-in; the admin client is not rebuilt here.
package com.portware.message.repeatinggroups.ui;

public class RepeatingGroupEditor
{
}
