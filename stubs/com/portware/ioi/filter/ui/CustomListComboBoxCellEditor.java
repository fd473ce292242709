// Stand-in for the Portware CustomListComboBoxCellEditor: named by the inbound IOI filter plug-in; the admin client is not rebuilt here.
package com.portware.ioi.filter.ui;

public class CustomListComboBoxCellEditor
{
}
