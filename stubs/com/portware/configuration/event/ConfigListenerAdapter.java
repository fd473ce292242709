// Stand-in for the Portware ConfigListenerAdapter: a ConfigListener that ignores every event.
package com.portware.configuration.event;

public class ConfigListenerAdapter implements ConfigListener
{
	private static final long serialVersionUID = 1L;

	@Override
	public void configSaved(SaveConfigEvent saveEvent)
	{
	}

	@Override
	public void configDeleted(DeleteConfigEvent deleteEvent)
	{
	}

	@Override
	public void configRenamed(RenameConfigEvent renameEvent)
	{
	}
}
