// Stand-in for the tracker SDK's store manager: builds its store on first use.
package com.vivo.vcodeimpl.db.interf;

public abstract class AbstractDbManager {
    public abstract DbHelper buildReporter();
}
