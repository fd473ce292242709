// Stand-in for the Portware ResultIterator: iterates rows read from a procedure call.
package com.portware.utils.db.connection.result;

import java.util.Iterator;

public interface ResultIterator<T> extends Iterator<T>
{
}
