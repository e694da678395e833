/*
 * Supplies ObjectBox with the metadata for LocateUnUploadEntity: its names, entity id 2, ten
 * properties with ordinals, property ids and Java types, the id property, an id reader and the
 * cursor factory. LocateUnUploadEntityCursor takes its property ids from the Property fields here,
 * and the EntityInfo getters return these same static objects. The first six properties match
 * LocateEntity_. net and coordinate come next, which moves power and isCharging to ids 9 and 10.
 */
package com.draririo.app.entity.app;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 未上传定位对象
 */

public final class LocateUnUploadEntity_ implements EntityInfo<LocateUnUploadEntity> {
    public static final String __DB_NAME = "LocateUnUploadEntity";
    /**
     * This number keeps the type apart from LocateEntity_, which uses 1.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "LocateUnUploadEntity";
    public static final Class<LocateUnUploadEntity> __ENTITY_CLASS = LocateUnUploadEntity.class;
    public static final CursorFactory<LocateUnUploadEntity> __CURSOR_FACTORY = new LocateUnUploadEntityCursor.Factory();
   
    @Internal
    static final LocateUnUploadEntityIdGetter __ID_GETTER = new LocateUnUploadEntityIdGetter();
    /**
     * This has to come before the Property fields because static fields initialise in source
     * order. If it were moved below them, each Property would be built with a null owner.
     */
    public final static LocateUnUploadEntity_ __INSTANCE = new LocateUnUploadEntity_();
    /**
     * The arguments are owner, ordinal, property id, type and name. true flags the id property,
     * and the last argument is its stored name.
     */
    public final static Property<LocateUnUploadEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<LocateUnUploadEntity> timestamp = new Property<>(__INSTANCE, 1, 2, long.class, "timestamp");
    public final static Property<LocateUnUploadEntity> lat = new Property<>(__INSTANCE, 2, 3, double.class, "lat");
    public final static Property<LocateUnUploadEntity> lng = new Property<>(__INSTANCE, 3, 4, double.class, "lng");
    public final static Property<LocateUnUploadEntity> accuracy = new Property<>(__INSTANCE, 4, 5, float.class, "accuracy");
    public final static Property<LocateUnUploadEntity> speed = new Property<>(__INSTANCE, 5, 6, float.class, "speed");
    public final static Property<LocateUnUploadEntity> net = new Property<>(__INSTANCE, 6, 7, int.class, "net");
    /**
     * This is the only String property. Its id 8 is the one the cursor replaces with 0 when the
     * value is null.
     */
    public final static Property<LocateUnUploadEntity> coordinate = new Property<>(__INSTANCE, 7, 8, String.class, "coordinate");
    public final static Property<LocateUnUploadEntity> power = new Property<>(__INSTANCE, 8, 9, int.class, "power");
    public final static Property<LocateUnUploadEntity> isCharging = new Property<>(__INSTANCE, 9, 10, int.class, "isCharging");

    /**
     * These are in ordinal order, 0 to 9. getAllProperties returns this array itself, not a copy,
     * so all callers share one instance.
     */
    @SuppressWarnings("unchecked")
    public final static Property<LocateUnUploadEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            timestamp,
            lat,
            lng,
            accuracy,
            speed,
            net,
            coordinate,
            power,
            isCharging
    };
    public final static Property<LocateUnUploadEntity> __ID_PROPERTY = id;
    @Override
    public Property<LocateUnUploadEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LocateUnUploadEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<LocateUnUploadEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public IdGetter<LocateUnUploadEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LocateUnUploadEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The id reader behind the cursor's getId, handed to the store through getIdGetter.
     */
    @Internal
    public static final class LocateUnUploadEntityIdGetter implements IdGetter<LocateUnUploadEntity> {
        @Override
        public long getId(LocateUnUploadEntity entity) {
            return entity.getId();
        }
    }
}
