// Stand-in for the Portware MappingEditor: named by the global filter plug-in; the admin client is not rebuilt here.
package com.portware.configuration.ui.editor.mapping;

public class MappingEditor
{
}
