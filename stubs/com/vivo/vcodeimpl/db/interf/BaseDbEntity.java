// Stand-in for the tracker SDK's stored-event row.
package com.vivo.vcodeimpl.db.interf;

public abstract class BaseDbEntity {
    public long id;
    public String rid;
    public String moduleId;
    public String eventId;
    public long eventTime;

    public abstract String getType();
}
