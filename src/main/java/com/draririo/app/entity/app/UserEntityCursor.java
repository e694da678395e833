/*
 * Writes UserEntity objects into an ObjectBox store by passing each property value, tagged with
 * its numeric property id, to the native cursor through a fixed series of collect calls. Property
 * ids are read once from the UserEntity_ metadata into static fields, and the Factory lets the
 * store create a cursor for each transaction. put must run its collect calls in order: the first
 * opens the record, the middle ones add values, and the last stores the record and returns its id.
 * The invite list is converted into a storable value before it is written.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.InviteUserEntityConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor for "UserEntity".
 */
@SuppressWarnings("unused")
public final class UserEntityCursor extends Cursor<UserEntity> {
    /**
     * One converter per cursor; put uses it to turn the invite list into a single database value,
     * and only when that list is non-null.
     */
    private final InviteUserEntityConverter inviteUsersConverter = new InviteUserEntityConverter();

    /**
     * Gives the store a way to build a cursor bound to a given transaction and native cursor
     * handle.
     */
    @Internal
    public static final class Factory implements CursorFactory<UserEntity> {
        @Override
        public Cursor<UserEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new UserEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Reads the id from an entity without going through reflection; getId delegates to it.
     */
    private static final UserEntity_.UserEntityIdGetter ID_GETTER = UserEntity_.__ID_GETTER;

    /**
     * Ids of the entity's properties, taken from the generated metadata; a collect call uses them
     * to know which column each value belongs to.
     */
    private final static int __ID_uid = UserEntity_.uid.id;
    private final static int __ID_token = UserEntity_.token.id;
    private final static int __ID_isnewer = UserEntity_.isnewer.id;
    private final static int __ID_headimg = UserEntity_.headimg.id;
    private final static int __ID_nickname = UserEntity_.nickname.id;
    private final static int __ID_mobile = UserEntity_.mobile.id;
    private final static int __ID_sex = UserEntity_.sex.id;
    private final static int __ID_birthday = UserEntity_.birthday.id;
    private final static int __ID_age = UserEntity_.age.id;
    private final static int __ID_neteasy_im_token = UserEntity_.neteasy_im_token.id;
    private final static int __ID_isVip = UserEntity_.isVip.id;
    private final static int __ID_vip_expired_time = UserEntity_.vip_expired_time.id;
    private final static int __ID_renew_vip_time = UserEntity_.renew_vip_time.id;
    private final static int __ID_is_regular_member = UserEntity_.is_regular_member.id;
    private final static int __ID_regular_expired_time = UserEntity_.regular_expired_time.id;
    private final static int __ID_renew_regular_time = UserEntity_.renew_regular_time.id;
    private final static int __ID_is_assign_member = UserEntity_.is_assign_member.id;
    private final static int __ID_assign_expired_time = UserEntity_.assign_expired_time.id;
    private final static int __ID_is_temp_member = UserEntity_.is_temp_member.id;
    private final static int __ID_temp_expired_time = UserEntity_.temp_expired_time.id;
    private final static int __ID_freeze = UserEntity_.freeze.id;
    private final static int __ID_pos_acl = UserEntity_.pos_acl.id;
    private final static int __ID_device_pos_acl = UserEntity_.device_pos_acl.id;
    private final static int __ID_status = UserEntity_.status.id;
    private final static int __ID_status2 = UserEntity_.status2.id;
    private final static int __ID_sign_num = UserEntity_.sign_num.id;
    private final static int __ID_location_reminder_type_home = UserEntity_.location_reminder_type_home.id;
    private final static int __ID_location_reminder_type_work = UserEntity_.location_reminder_type_work.id;
    private final static int __ID_location_reminder_type_schook = UserEntity_.location_reminder_type_schook.id;
    private final static int __ID_refundable = UserEntity_.refundable.id;
    private final static int __ID_view_num = UserEntity_.view_num.id;
    private final static int __ID_ccode = UserEntity_.ccode.id;
    private final static int __ID_inviteUsers = UserEntity_.inviteUsers.id;

    /**
     * Used by the base cursor to learn an entity's id, for example to decide between inserting and
     * updating.
     */
    @Override
    public long getId(UserEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public UserEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserEntity_.__INSTANCE, boxStore);
    }

    /**
     * Writes the entity and returns its stored id, splitting the properties across six collect
     * calls because each call accepts only a fixed number of string and number slots.
     */
    @Override
    public long put(UserEntity entity) {
        String uid = entity.getUid();
        // A null string gets property id 0, which tells the collect call to skip that slot, so the
        // property is left unset rather than stored as empty text.
        int __id1 = uid != null ? __ID_uid : 0;
        String token = entity.getToken();
        int __id2 = token != null ? __ID_token : 0;
        String headimg = entity.getHeadimg();
        int __id3 = headimg != null ? __ID_headimg : 0;
        String nickname = entity.getNickname();
        int __id4 = nickname != null ? __ID_nickname : 0;

        // PUT_FLAG_FIRST must be on the first collect call of a put; it starts a new record for
        // the values that follow.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, uid, __id2, token, __id3, headimg, __id4, nickname);

        String mobile = entity.getMobile();
        int __id6 = mobile != null ? __ID_mobile : 0;
        String birthday = entity.getBirthday();
        int __id7 = birthday != null ? __ID_birthday : 0;
        String neteasy_im_token = entity.getNeteasy_im_token();
        int __id9 = neteasy_im_token != null ? __ID_neteasy_im_token : 0;
        String ccode = entity.getCcode();
        int __id29 = ccode != null ? __ID_ccode : 0;

        // Calls between the first and the last pass flags 0, which only adds values to the record
        // already started.
        collect400000(cursor, 0, 0, __id6, mobile, __id7, birthday, __id9, neteasy_im_token, __id29, ccode);

        List<UserEntity.InviteUserEntity> inviteUsers = entity.getInviteUsers();
        int __id30 = inviteUsers != null ? __ID_inviteUsers : 0;

        // The invite list takes the first object slot and is converted only when it is non-null.
        // The six numeric pairs that follow are always written, so a zero value is stored as zero.
        collect313311(cursor, 0, 0, __id30, __id30 != 0 ? inviteUsersConverter.convertToDatabaseValue(inviteUsers) : null, 0, null, 0, null, 0, null, __ID_vip_expired_time, entity.getVip_expired_time(), __ID_renew_vip_time, entity.getRenew_vip_time(), __ID_regular_expired_time, entity.getRegular_expired_time(), __ID_sex, entity.getSex(), __ID_age, entity.getAge(), __ID_freeze, entity.getFreeze(), 0, 0, 0, 0);

        // Unused object and float or double slots are passed as id 0 with a null or 0 value, so
        // this call writes only its six numeric pairs.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_renew_regular_time, entity.getRenew_regular_time(), __ID_assign_expired_time, entity.getAssign_expired_time(), __ID_temp_expired_time, entity.getTemp_expired_time(), __ID_pos_acl, entity.getPos_acl(), __ID_device_pos_acl, entity.getDevice_pos_acl(), __ID_status, entity.getStatus(), 0, 0, 0, 0);

        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_status2, entity.getStatus2(), __ID_sign_num, entity.getSign_num(), __ID_location_reminder_type_home, entity.getLocation_reminder_type_home(), __ID_location_reminder_type_work, entity.getLocation_reminder_type_work(), __ID_location_reminder_type_schook, entity.getLocation_reminder_type_schook(), __ID_refundable, entity.getRefundable(), 0, 0, 0, 0);

        // PUT_FLAG_COMPLETE finishes the record under entity.getId(); ObjectBox treats an id of 0
        // as a new object and assigns one. Booleans are stored as 1 or 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_view_num, entity.getView_num(), __ID_isnewer, entity.getIsnewer() ? 1 : 0, __ID_isVip, entity.isVip() ? 1 : 0, __ID_is_regular_member, entity.getIs_regular_member() ? 1 : 0, __ID_is_assign_member, entity.getIs_assign_member() ? 1 : 0, __ID_is_temp_member, entity.getIs_temp_member() ? 1 : 0, 0, 0, 0, 0);
        // Writing the returned id back lets a later put of the same object update this record
        // instead of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
