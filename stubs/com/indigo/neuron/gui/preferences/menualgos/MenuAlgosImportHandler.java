// Stand-in for the Indigo MenuAlgosImportHandler: named by the menu algorithm plug-in; the client's UI is not rebuilt.
package com.indigo.neuron.gui.preferences.menualgos;

public class MenuAlgosImportHandler
{
}
