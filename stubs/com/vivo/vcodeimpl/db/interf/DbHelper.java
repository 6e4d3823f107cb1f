// Stand-in for the tracker SDK's event store.
package com.vivo.vcodeimpl.db.interf;

public interface DbHelper {
}
