/*
 * Writes LocateEntity objects into an ObjectBox store. put packs the entity's fields into two
 * native collect calls, keyed by the property ids read from LocateEntity_, and then copies the
 * returned id back onto the entity. The nested Factory builds a cursor for a given transaction and
 * native cursor handle.
 */
package com.draririo.app.entity.app;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * 定位对象
 */

@SuppressWarnings("ALL")
public final class LocateEntityCursor extends Cursor<LocateEntity> {
    private final static LocateEntity_.LocateEntityIdGetter ID_GETTER = LocateEntity_.__ID_GETTER;
    /**
     * The native calls take property ids, not ordinals, and each id is copied from the matching
     * LocateEntity_ Property.
     */
    private final static int __ID_timestamp = LocateEntity_.timestamp.id;
    private final static int __ID_lat = LocateEntity_.lat.id;
    private final static int __ID_lng = LocateEntity_.lng.id;
    private final static int __ID_accuracy = LocateEntity_.accuracy.id;
    private final static int __ID_speed = LocateEntity_.speed.id;
    private final static int __ID_power = LocateEntity_.power.id;
    private final static int __ID_isCharging = LocateEntity_.isCharging.id;

    @Override
    public long getId(LocateEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public LocateEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LocateEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long put(LocateEntity entity) {
        long __assignedId;
        // Flag 1 with key 0 opens the record, and a property id of 0 leaves a slot unused. This
        // call carries timestamp, power and isCharging in the long slots, accuracy in the only
        // float slot and lat in the only double slot.
        collect313311(cursor, 0, 1,
                0, null, 0, null,
                0, null, 0, null,
                __ID_timestamp, entity.getTimestamp(),
                __ID_power, entity.getPower(),
                __ID_isCharging, entity.getIsCharging(),
                0, 0, 0, 0,
                0, 0, __ID_accuracy, entity.getAccuracy(),
                __ID_lat, entity.getLat());
        // Flag 2 finishes the record under the entity's own id and returns the stored id. speed
        // and lng go here because the first call's float and double slots are taken.
        __assignedId = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null,
                0, null, 0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0, 0, 0,
                0, 0, __ID_speed, entity.getSpeed(),
                __ID_lng, entity.getLng());
        // Writing the id back makes a later put of the same object update this record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<LocateEntity> {
        @Override
        public Cursor<LocateEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LocateEntityCursor(tx, cursor, boxStore);
        }
    }
}
