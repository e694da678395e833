/*
 * Describes the LocateEntity type to ObjectBox: its names, its entity id, each stored property
 * with its ordinal, property id and Java type, the id property, how to read an object's id and
 * which factory makes its cursor. LocateEntityCursor reads its property ids from the static
 * Property fields here. The EntityInfo getters hand these same static objects to the store.
 */
package com.draririo.app.entity.app;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 定位对象
 */

public final class LocateEntity_ implements EntityInfo<LocateEntity> {
    public static final String __DB_NAME = "LocateEntity";
    /**
     * The store tells the two types apart by this number; LocateUnUploadEntity_ uses 2.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "LocateEntity";
    public static final Class<LocateEntity> __ENTITY_CLASS = LocateEntity.class;
    public static final CursorFactory<LocateEntity> __CURSOR_FACTORY = new LocateEntityCursor.Factory();
   
    @Internal
    static final LocateEntityIdGetter __ID_GETTER = new LocateEntityIdGetter();
    /**
     * This must stay above the Property fields. Static fields initialise in source order, so a
     * Property declared earlier would get a null owner.
     */
    public final static LocateEntity_ __INSTANCE = new LocateEntity_();
    /**
     * The arguments are owner, ordinal, property id, Java type and name, and true marks the id
     * property. The cursor writes under the third argument, so lat is written under id 3.
     */
    public final static Property<LocateEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<LocateEntity> timestamp = new Property<>(__INSTANCE, 1, 2, long.class, "timestamp");
    public final static Property<LocateEntity> lat = new Property<>(__INSTANCE, 2, 3, double.class, "lat");
    public final static Property<LocateEntity> lng = new Property<>(__INSTANCE, 3, 4, double.class, "lng");
    public final static Property<LocateEntity> accuracy = new Property<>(__INSTANCE, 4, 5, float.class, "accuracy");
    public final static Property<LocateEntity> speed = new Property<>(__INSTANCE, 5, 6, float.class, "speed");
    public final static Property<LocateEntity> power = new Property<>(__INSTANCE, 6, 7, int.class, "power");
    public final static Property<LocateEntity> isCharging = new Property<>(__INSTANCE, 7, 8, int.class, "isCharging");

    /**
     * These are in ordinal order, 0 to 7, matching each Property's second constructor argument.
     */
    @SuppressWarnings("unchecked")
    public final static Property<LocateEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            timestamp,
            lat,
            lng,
            accuracy,
            speed,
            power,
            isCharging
    };
    public final static Property<LocateEntity> __ID_PROPERTY = id;
    @Override
    public Property<LocateEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LocateEntity> getIdProperty() {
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
    public Class<LocateEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public IdGetter<LocateEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LocateEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from the entity. The cursor's getId goes through this, and put sends
     * the same value as the key of its finishing collect call.
     */
    @Internal
    public static final class LocateEntityIdGetter implements IdGetter<LocateEntity> {
        @Override
        public long getId(LocateEntity entity) {
            return entity.getId();
        }
    }
}
