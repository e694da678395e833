/*
 * Describes the ObjectBox mapping of UserEntity. One shared instance and 34 static Property
 * descriptors record each field's ordinal, property id, Java type and stored name, for use in
 * queries and by the store. The instance getters hand back these static fields, so the property
 * list, id property, cursor factory and id getter all come from one place. Static initialisation
 * runs from top to bottom, which is why the instance is built before the properties that reference
 * it.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.InviteUserEntityConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "UserEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserEntity_ implements EntityInfo<UserEntity> {

    /**
     * The stored entity name. getDbName and getEntityName return the same text as a literal, so a
     * rename must change all three.
     */
    public static final String __DB_NAME = "UserEntity";

    /**
     * The entity's id within the model. getEntityId returns the same number as a literal, so both
     * must change together.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "UserEntity";

    public static final Class<UserEntity> __ENTITY_CLASS = UserEntity.class;

    /**
     * Must stay above the Property fields. They are initialised in textual order and each passes
     * this instance to its constructor, so moving it below would hand them null.
     */
    public static final UserEntity_ __INSTANCE = new UserEntity_();

    /**
     * The arguments are ordinal, property id, Java type and field name, then true to mark this as
     * the id, then the stored name. Ordinals run from 0 to 33 and ids from 1 to 34, so each id
     * here is its ordinal plus one, for example ordinal 2, id 3 for token.
     */
    public static final Property<UserEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<UserEntity> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");

    public static final Property<UserEntity> token = new Property<>(__INSTANCE, 2, 3, String.class, "token");

    /**
     * Primitive booleans and ints, such as this flag, are declared with their primitive class
     * rather than a wrapper class.
     */
    public static final Property<UserEntity> isnewer = new Property<>(__INSTANCE, 3, 4, boolean.class, "isnewer");

    public static final Property<UserEntity> headimg = new Property<>(__INSTANCE, 4, 5, String.class, "headimg");

    public static final Property<UserEntity> nickname = new Property<>(__INSTANCE, 5, 6, String.class, "nickname");

    public static final Property<UserEntity> mobile = new Property<>(__INSTANCE, 6, 7, String.class, "mobile");

    public static final Property<UserEntity> sex = new Property<>(__INSTANCE, 7, 8, int.class, "sex");

    public static final Property<UserEntity> birthday = new Property<>(__INSTANCE, 8, 9, String.class, "birthday");

    public static final Property<UserEntity> age = new Property<>(__INSTANCE, 9, 10, int.class, "age");

    public static final Property<UserEntity> neteasy_im_token = new Property<>(__INSTANCE, 10, 11, String.class, "neteasy_im_token");

    public static final Property<UserEntity> isVip = new Property<>(__INSTANCE, 11, 12, boolean.class, "isVip");

    /**
     * Time values here and below are held as primitive long; this class does not fix their unit.
     */
    public static final Property<UserEntity> vip_expired_time = new Property<>(__INSTANCE, 12, 13, long.class, "vip_expired_time");

    public static final Property<UserEntity> renew_vip_time = new Property<>(__INSTANCE, 13, 14, long.class, "renew_vip_time");

    public static final Property<UserEntity> is_regular_member = new Property<>(__INSTANCE, 14, 15, boolean.class, "is_regular_member");

    public static final Property<UserEntity> regular_expired_time = new Property<>(__INSTANCE, 15, 16, long.class, "regular_expired_time");

    public static final Property<UserEntity> renew_regular_time = new Property<>(__INSTANCE, 16, 17, long.class, "renew_regular_time");

    public static final Property<UserEntity> is_assign_member = new Property<>(__INSTANCE, 17, 18, boolean.class, "is_assign_member");

    public static final Property<UserEntity> assign_expired_time = new Property<>(__INSTANCE, 18, 19, long.class, "assign_expired_time");

    public static final Property<UserEntity> is_temp_member = new Property<>(__INSTANCE, 19, 20, boolean.class, "is_temp_member");

    public static final Property<UserEntity> temp_expired_time = new Property<>(__INSTANCE, 20, 21, long.class, "temp_expired_time");

    public static final Property<UserEntity> freeze = new Property<>(__INSTANCE, 21, 22, int.class, "freeze");

    public static final Property<UserEntity> pos_acl = new Property<>(__INSTANCE, 22, 23, int.class, "pos_acl");

    public static final Property<UserEntity> device_pos_acl = new Property<>(__INSTANCE, 23, 24, int.class, "device_pos_acl");

    public static final Property<UserEntity> status = new Property<>(__INSTANCE, 24, 25, int.class, "status");

    public static final Property<UserEntity> status2 = new Property<>(__INSTANCE, 25, 26, int.class, "status2");

    public static final Property<UserEntity> sign_num = new Property<>(__INSTANCE, 26, 27, int.class, "sign_num");

    public static final Property<UserEntity> location_reminder_type_home = new Property<>(__INSTANCE, 27, 28, int.class, "location_reminder_type_home");

    public static final Property<UserEntity> location_reminder_type_work = new Property<>(__INSTANCE, 28, 29, int.class, "location_reminder_type_work");

    public static final Property<UserEntity> location_reminder_type_schook = new Property<>(__INSTANCE, 29, 30, int.class, "location_reminder_type_schook");

    public static final Property<UserEntity> refundable = new Property<>(__INSTANCE, 30, 31, int.class, "refundable");

    public static final Property<UserEntity> view_num = new Property<>(__INSTANCE, 31, 32, int.class, "view_num");

    public static final Property<UserEntity> ccode = new Property<>(__INSTANCE, 32, 33, String.class, "ccode");

    /**
     * Stored as a String column while the entity field is a List. InviteUserEntityConverter
     * translates between the two on every read and write, and false marks this as not the id.
     */
    public static final Property<UserEntity> inviteUsers = new Property<>(__INSTANCE, 33, 34, String.class, "inviteUsers", false, "inviteUsers", InviteUserEntityConverter.class, List.class);

    /**
     * The order matches the ordinal given to each property, so index 0 is id and index 33 is
     * inviteUsers. A new property needs its ordinal and its position here kept in step.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UserEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            token,
            isnewer,
            headimg,
            nickname,
            mobile,
            sex,
            birthday,
            age,
            neteasy_im_token,
            isVip,
            vip_expired_time,
            renew_vip_time,
            is_regular_member,
            regular_expired_time,
            renew_regular_time,
            is_assign_member,
            assign_expired_time,
            is_temp_member,
            temp_expired_time,
            freeze,
            pos_acl,
            device_pos_acl,
            status,
            status2,
            sign_num,
            location_reminder_type_home,
            location_reminder_type_work,
            location_reminder_type_schook,
            refundable,
            view_num,
            ccode,
            inviteUsers
    };

    /**
     * The same object as id, kept in its own field so getIdProperty can return it directly without
     * searching the array.
     */
    public static final Property<UserEntity> __ID_PROPERTY = id;

    /**
     * Builds the UserEntityCursor used to read and write this entity's rows.
     */
    public static final CursorFactory<UserEntity> __CURSOR_FACTORY = new UserEntityCursor.Factory();

    @io.objectbox.annotation.apihint.Internal
    static final UserEntityIdGetter __ID_GETTER = new UserEntityIdGetter();

    /**
     * Gives the store the long key of an entity object through the IdGetter interface.
     */
    @io.objectbox.annotation.apihint.Internal
    public final static class UserEntityIdGetter implements IdGetter<UserEntity> {
        @Override
        public long getId(UserEntity object) {
            // Delegates to the entity's own getter; a null entity here throws
            // NullPointerException.
            return object.getId();
        }
    }

    @Override
    public Property<UserEntity>[] getAllProperties() {
        // Returns the shared static array itself, not a copy, so a caller that writes into it
        // changes it for every other user.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<UserEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<UserEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        // The same value as __DB_NAME, written out as a literal.
        return "UserEntity";
    }

    @Override
    public Class<UserEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // The literal 3 mirrors __ENTITY_ID and must match it.
        return 3;
    }

    @Override
    public String getEntityName() {
        return "UserEntity";
    }
}
