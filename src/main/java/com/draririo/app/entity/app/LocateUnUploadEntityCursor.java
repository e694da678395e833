/*
 * Writes LocateUnUploadEntity objects into the ObjectBox store. Compared with LocateEntityCursor,
 * it has two extra fields: net and the nullable coordinate string. put spreads the fields over two
 * native collect calls keyed by property ids from LocateUnUploadEntity_, then stores the returned
 * id on the entity. Factory builds a cursor for a given transaction.
 */
package com.draririo.app.entity.app;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * 未上传定位对象
 */

@SuppressWarnings("ALL")
public final class LocateUnUploadEntityCursor extends Cursor<LocateUnUploadEntity> {
    private final static LocateUnUploadEntity_.LocateUnUploadEntityIdGetter ID_GETTER = LocateUnUploadEntity_.__ID_GETTER;
    private final static int __ID_timestamp = LocateUnUploadEntity_.timestamp.id;
    private final static int __ID_lat = LocateUnUploadEntity_.lat.id;
    private final static int __ID_lng = LocateUnUploadEntity_.lng.id;
    private final static int __ID_accuracy = LocateUnUploadEntity_.accuracy.id;
    private final static int __ID_speed = LocateUnUploadEntity_.speed.id;
    private final static int __ID_net = LocateUnUploadEntity_.net.id;
    private final static int __ID_coordinate = LocateUnUploadEntity_.coordinate.id;
    private final static int __ID_power = LocateUnUploadEntity_.power.id;
    private final static int __ID_isCharging = LocateUnUploadEntity_.isCharging.id;

    @Override
    public long getId(LocateUnUploadEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public LocateUnUploadEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LocateUnUploadEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long put(LocateUnUploadEntity entity) {
        long __assignedId;
        String coordinate = entity.getCoordinate();
        // A null coordinate gets property id 0, so the call skips the string slot and writes no
        // value, instead of sending null under a real id.
        int __id5 = coordinate != null ? __ID_coordinate : 0;
        // The first call (flag 1, key 0) puts timestamp, net and power in the long slots and
        // isCharging in an int slot. accuracy is the only float and lat the only double, and
        // unused slots carry id 0.
        collect313311(cursor, 0, 1,
                __id5, coordinate, 0, null,
                0, null, 0, null,
                __ID_timestamp, entity.getTimestamp(),
                __ID_net, entity.getNet(),
                __ID_power, entity.getPower(),
                __ID_isCharging, entity.getIsCharging(),
                0, 0, 0, 0,
                __ID_accuracy, entity.getAccuracy(),
                __ID_lat, entity.getLat());
        // The second call (flag 2) completes the record under the entity's id. It carries the
        // remaining float and double, speed and lng, and returns the id the store assigned.
        __assignedId = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null,
                0, null, 0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0, 0, 0,
                0, 0, __ID_speed, entity.getSpeed(),
                __ID_lng, entity.getLng());
        // Keeps the entity's id in line with its stored record, so putting it again updates that
        // record instead of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * The store calls this to get a cursor bound to a transaction and native cursor handle.
     */
    @Internal
    public static final class Factory implements CursorFactory<LocateUnUploadEntity> {
        @Override
        public Cursor<LocateUnUploadEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LocateUnUploadEntityCursor(tx, cursor, boxStore);
        }
    }
}
