package app.dao;

import android.database.Cursor;

import androidx.room.d0_2;
import androidx.room.h_2;
import androidx.room.i_2;
import androidx.room.u_2;
import androidx.room.x_2;

import app.health.model.LorenzDiagramDataEntity;

import d1.a_2;
import d1.b_2;
import e1.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Access to lorenz_diagram_data. Binding numbers in each i() must match the placeholder order in
 * the SQL beside it.
 */
public final class LorenzDiagramDaoImpl implements LorenzDiagramDao {
    public final u_2 databaseHandle;
    
    public final i_2 insertionAdapter;
    
    public final h_2 updateAdapter;
    
    public final d0_2 deleteAllStatement;
    
    public LorenzDiagramDaoImpl(u_2 database) {

        this.databaseHandle = database;
        
        this.insertionAdapter = new i_2<LorenzDiagramDataEntity>(database) {

            @Override
            public String e() {
                // nullif(?, 0) stores an id of 0 as NULL, so 0 marks an entity without a stored
                // id. If id is the table's integer primary key, SQLite assigns a fresh one. A
                // nonzero id replaces the row holding that id.
                return "INSERT OR REPLACE INTO `lorenz_diagram_data` (`deviceId`,`measureTime`,`heartRates`,`heartBeats`,`isSync`,`modifyTime`,`id`,`deal`) VALUES (?,?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            public void i(k_2 statement, LorenzDiagramDataEntity value) {
                if (value.getDeviceId() == null) {
                    statement.C(1);
                } else {
                    statement.q(1, value.getDeviceId());
                }
                statement.W(2, value.getMeasureTime());
                statement.W(3, value.getHeartRates());
                statement.W(4, value.getHeartBeats());
                statement.W(5, value.getIsSync());
                statement.W(6, value.getModifyTime());
                statement.W(7, value.getId());
                statement.W(8, value.getDeal());
            }
        };
        this.updateAdapter = new h_2<LorenzDiagramDataEntity>(database) {

            @Override
            public String e() {
                // Slot 9 is filled from the same getId() as slot 7, so this update cannot change a
                // row's id. It only rewrites the row that already has it.
                return "UPDATE OR ABORT `lorenz_diagram_data` SET `deviceId` = ?,`measureTime` = ?,`heartRates` = ?,`heartBeats` = ?,`isSync` = ?,`modifyTime` = ?,`id` = ?,`deal` = ? WHERE `id` = ?";
            }

            @Override
            public void i(k_2 statement, LorenzDiagramDataEntity value) {
                if (value.getDeviceId() == null) {
                    statement.C(1);
                } else {
                    statement.q(1, value.getDeviceId());
                }
                statement.W(2, value.getMeasureTime());
                statement.W(3, value.getHeartRates());
                statement.W(4, value.getHeartBeats());
                statement.W(5, value.getIsSync());
                statement.W(6, value.getModifyTime());
                statement.W(7, value.getId());
                statement.W(8, value.getDeal());
                statement.W(9, value.getId());
            }
        };
        this.deleteAllStatement = new d0_2(database) {

            @Override
            public String e() {
                return "DELETE FROM lorenz_diagram_data";
            }
        };
    }

    public static List getEmptyList() {
        return Collections.emptyList();
    }

    
    @Override
    public void deleteAll() {
        // The statement is obtained before e() and handed back through h() only after j(). This
        // keeps it out of use for the whole transaction, even when x() throws.
        this.databaseHandle.d();
        k_2 statement = this.deleteAllStatement.b();
        this.databaseHandle.e();
        try {
            statement.x();
            this.databaseHandle.B();
        } finally {
            this.databaseHandle.j();
            this.deleteAllStatement.h(statement);
        }
    }

    
    @Override
    public List<LorenzDiagramDataEntity> getAll() {
        // Results are ordered by measureTime ascending. An empty table gives an empty list.
        final x_2 statement = x_2.d("select * from lorenz_diagram_data order by measureTime ASC", 0);
        this.databaseHandle.d();
        Cursor cursor = b_2.b(this.databaseHandle, statement, false, null);
        try {
            int deviceIdIndex = a_2.d(cursor, "deviceId");
            int measureTimeIndex = a_2.d(cursor, "measureTime");
            int heartRatesIndex = a_2.d(cursor, "heartRates");
            int heartBeatsIndex = a_2.d(cursor, "heartBeats");
            int isSyncIndex = a_2.d(cursor, "isSync");
            int modifyTimeIndex = a_2.d(cursor, "modifyTime");
            int idIndex = a_2.d(cursor, "id");
            int dealIndex = a_2.d(cursor, "deal");

            List<LorenzDiagramDataEntity> resultList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                long measureTime = cursor.getLong(measureTimeIndex);
                int heartRates = cursor.getInt(heartRatesIndex);
                int heartBeats = cursor.getInt(heartBeatsIndex);
                int isSync = cursor.getInt(isSyncIndex);
                long modifyTime = cursor.getLong(modifyTimeIndex);
                // The constructor takes only six columns. id and deal are copied in afterwards,
                // through setStage and setLevel respectively.
                LorenzDiagramDataEntity item = new LorenzDiagramDataEntity(deviceId, measureTime, heartRates, heartBeats, isSync, modifyTime);
                int id = cursor.getInt(idIndex);
                item.setStage(id);
                int deal = cursor.getInt(dealIndex);
                item.setLevel(deal);
                resultList.add(item);
            }
            return resultList;
        } finally {
            cursor.close();
            statement.A();
        }
    }

    
    @Override
    public void insertAll(List<LorenzDiagramDataEntity> list) {
        this.databaseHandle.d();
        // Each insert replaces on conflict, so duplicates in the list leave only the last one
        // written. An empty list writes nothing.
        this.databaseHandle.e();
        try {
            this.insertionAdapter.j(list);
            this.databaseHandle.B();
        } finally {
            this.databaseHandle.j();
        }
    }

    
    @Override
    public List<LorenzDiagramDataEntity> getUnsyncedRecords() {
        // Both conditions must hold. An unsynced row whose deal is anything but 1 is left out.
        final x_2 statement = x_2.d("select * from lorenz_diagram_data where deal=1 and isSync=0 order by measureTime ASC", 0);
        this.databaseHandle.d();
        Cursor cursor = b_2.b(this.databaseHandle, statement, false, null);
        try {
            int deviceIdIndex = a_2.d(cursor, "deviceId");
            int measureTimeIndex = a_2.d(cursor, "measureTime");
            int heartRatesIndex = a_2.d(cursor, "heartRates");
            int heartBeatsIndex = a_2.d(cursor, "heartBeats");
            int isSyncIndex = a_2.d(cursor, "isSync");
            int modifyTimeIndex = a_2.d(cursor, "modifyTime");
            int idIndex = a_2.d(cursor, "id");
            int dealIndex = a_2.d(cursor, "deal");

            List<LorenzDiagramDataEntity> resultList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                long measureTime = cursor.getLong(measureTimeIndex);
                int heartRates = cursor.getInt(heartRatesIndex);
                int heartBeats = cursor.getInt(heartBeatsIndex);
                int isSync = cursor.getInt(isSyncIndex);
                long modifyTime = cursor.getLong(modifyTimeIndex);
                LorenzDiagramDataEntity item = new LorenzDiagramDataEntity(deviceId, measureTime, heartRates, heartBeats, isSync, modifyTime);
                int id = cursor.getInt(idIndex);
                item.setStage(id);
                int deal = cursor.getInt(dealIndex);
                item.setLevel(deal);
                resultList.add(item);
            }
            return resultList;
        } finally {
            cursor.close();
            statement.A();
        }
    }

    
    @Override
    public long getLatestMeasureTime() {
        // There is no filter and no sync check. The latest row of any state decides, and an empty
        // table yields 0.
        final x_2 statement = x_2.d("select measureTime from lorenz_diagram_data order by measureTime desc limit 1", 0);
        this.databaseHandle.d();
        Cursor cursor = b_2.b(this.databaseHandle, statement, false, null);
        try {
            final long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0;
            }
            return result;
        } finally {
            cursor.close();
            statement.A();
        }
    }
}
