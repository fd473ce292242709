// Stand-in for the Portware ConfigListener: told when configs of a key are saved, deleted or renamed.
package com.portware.configuration.event;

import java.io.Serializable;

public interface ConfigListener extends Serializable
{
	void configSaved(SaveConfigEvent saveEvent);

	void configDeleted(DeleteConfigEvent deleteEvent);

	void configRenamed(RenameConfigEvent renameEvent);
}
