/*
 * Holds a user's profile, tokens, membership flags with expiry and renew times, access and
 * reminder settings, and a list of invited users. The full constructor and the setters fill the
 * same fields. isSubscriber decides from the two renew times through DateUtils.isPast. Both mobile
 * getters return ShortCodeDecoder.decode of the stored text, so what setMobile stores differs from
 * what getMobile returns. A transient long id sits outside the constructor and changes only
 * through setId.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;
import com.draririo.app.util.DateUtils;
import com.draririo.app.util.ShortCodeDecoder;

import java.util.List;

public class UserEntity extends BaseEntity {

    // 是否是新用户
    private boolean isnewer;
    private String uid;
    private String token;
    private String headimg;
    private String nickname;
    private String mobile;
    private int sex;
    private String birthday;
    private int age;
    /**
     * Kept separate from token. Each is set on its own, and nothing here derives one from the
     * other.
     */
    private String neteasy_im_token;
    /**
     * Read by both getIsVip() and isVip() and written by both setIsVip and setVip, so either name
     * pair sees the same value.
     */
    private boolean isVip;
    /**
     * The expiry times are stored and returned, but isSubscriber reads none of them; it checks
     * only renew_vip_time and renew_regular_time.
     */
    private long vip_expired_time;
    private long renew_vip_time;
    private boolean is_regular_member;
    private long regular_expired_time;
    private long renew_regular_time;
    /**
     * Assign and temp memberships each have a flag and an expiry time but no renew time, so they
     * never affect isSubscriber.
     */
    private boolean is_assign_member;
    private long assign_expired_time;
    private boolean is_temp_member;
    private long temp_expired_time;
    private int freeze;
    private int pos_acl;
    private int device_pos_acl;
    private int status;
    private int status2;
    private int sign_num;
    private int location_reminder_type_home;
    private int location_reminder_type_work;
    /**
     * The getter and setter use this same spelling, so renaming the field means renaming all three
     * together.
     */
    private int location_reminder_type_schook;
    private int refundable;
    private int view_num;
    private String ccode;
    /**
     * Stored by reference and null until set, through either the full constructor or
     * setInviteUsers.
     */
    private List<InviteUserEntity> inviteUsers;


    /**
     * The parameter order differs from the field order: token and isnewer come right after uid.
     * Callers must follow this parameter list, not the field list. The transient id is not a
     * parameter and stays 0.
     */
    public UserEntity(String uid, String token, boolean isnewer, String headimg, String nickname, String mobile,
                      int sex, String birthday, int age, String neteasy_im_token, boolean isVip, long vip_expired_time
            , long renew_vip_time, boolean is_regular_member, long regular_expired_time, long renew_regular_time
            , boolean is_assign_member, long assign_expired_time, boolean is_temp_member, long temp_expired_time
            , int freeze, int pos_acl, int device_pos_acl, int status, int status2, int sign_num, int location_reminder_type_home
            , int location_reminder_type_work, int location_reminder_type_schook, int refundable, int view_num, String ccode, List<InviteUserEntity> inviteUsers) {
        this.uid = uid;
        this.token = token;
        this.isnewer = isnewer;
        this.headimg = headimg;
        this.nickname = nickname;
        this.mobile = mobile;
        this.sex = sex;
        this.birthday = birthday;
        this.age = age;
        this.neteasy_im_token = neteasy_im_token;
        this.isVip = isVip;
        this.vip_expired_time = vip_expired_time;
        this.renew_vip_time = renew_vip_time;
        this.is_regular_member = is_regular_member;
        this.regular_expired_time = regular_expired_time;
        this.renew_regular_time = renew_regular_time;
        this.is_assign_member = is_assign_member;
        this.assign_expired_time = assign_expired_time;
        this.is_temp_member = is_temp_member;
        this.temp_expired_time = temp_expired_time;
        this.freeze = freeze;
        this.pos_acl = pos_acl;
        this.device_pos_acl = device_pos_acl;
        this.status = status;
        this.status2 = status2;
        this.sign_num = sign_num;
        this.location_reminder_type_home = location_reminder_type_home;
        this.location_reminder_type_work = location_reminder_type_work;
        this.location_reminder_type_schook = location_reminder_type_schook;
        this.refundable = refundable;
        this.view_num = view_num;
        this.ccode = ccode;
        this.inviteUsers = inviteUsers;
    }

    /**
     * Checks the VIP renew time first, then the regular one, and returns true as soon as one is
     * positive and DateUtils.isPast, given the long as its decimal string, reports it not past.
     * Example: with renew_vip_time 0 and renew_regular_time 0, both tests fail before isPast is
     * called, so the result is false. With a VIP time of 0 and a positive regular time, the result
     * depends only on the second isPast call.
     */
    public boolean isSubscriber() {
        // The > 0 test comes first so that a zero or negative time never reaches isPast.
        if (renew_vip_time > 0 && !DateUtils.isPast(String.valueOf(renew_vip_time))) {
            return true;
        }
        if (renew_regular_time > 0 && !DateUtils.isPast(String.valueOf(renew_regular_time))) {
            return true;
        }
        return false;
    }

    /**
     * Leaves every field at its Java default (false, 0, null strings and list), so isSubscriber
     * returns false until a renew time is set.
     */
    public UserEntity() {
    }

    public int getAge() {
        return age;
    }

    public long getAssign_expired_time() {
        return assign_expired_time;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCcode() {
        return ccode;
    }

    public int getDevice_pos_acl() {
        return device_pos_acl;
    }

    public int getFreeze() {
        return freeze;
    }

    public String getHeadimg() {
        return headimg;
    }

    public List<InviteUserEntity> getInviteUsers() {
        return inviteUsers;
    }

    /**
     * Returns the same field as isVip() further down; both names must keep working for their
     * callers.
     */
    public boolean getIsVip() {
        return isVip;
    }

    public boolean getIs_assign_member() {
        return is_assign_member;
    }

    public boolean getIs_regular_member() {
        return is_regular_member;
    }

    public boolean getIs_temp_member() {
        return is_temp_member;
    }

    public boolean getIsnewer() {
        return isnewer;
    }

    public int getLocation_reminder_type_home() {
        return location_reminder_type_home;
    }

    public int getLocation_reminder_type_schook() {
        return location_reminder_type_schook;
    }

    public int getLocation_reminder_type_work() {
        return location_reminder_type_work;
    }

    /**
     * Returns ShortCodeDecoder.decode of the stored text, not the field itself. Because setMobile
     * stores its argument as given, passing this getter's result to setMobile stores the decoded
     * text, and a later read decodes it again.
     */
    public String getMobile() {
        return ShortCodeDecoder.decode(mobile);
    }

    public String getNeteasy_im_token() {
        return neteasy_im_token;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPos_acl() {
        return pos_acl;
    }

    public int getRefundable() {
        return refundable;
    }

    public long getRegular_expired_time() {
        return regular_expired_time;
    }

    public long getRenew_regular_time() {
        return renew_regular_time;
    }

    public long getRenew_vip_time() {
        return renew_vip_time;
    }

    public int getSex() {
        return sex;
    }

    public int getSign_num() {
        return sign_num;
    }

    public int getStatus() {
        return status;
    }

    public int getStatus2() {
        return status2;
    }

    public long getTemp_expired_time() {
        return temp_expired_time;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public int getView_num() {
        return view_num;
    }

    public long getVip_expired_time() {
        return vip_expired_time;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAssign_expired_time(long assign_expired_time) {
        this.assign_expired_time = assign_expired_time;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public void setDevice_pos_acl(int device_pos_acl) {
        this.device_pos_acl = device_pos_acl;
    }

    public void setFreeze(int freeze) {
        this.freeze = freeze;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setInviteUsers(List<InviteUserEntity> inviteUsers) {
        this.inviteUsers = inviteUsers;
    }

    /**
     * Writes the same field as setVip further down.
     */
    public void setIsVip(boolean vip) {
        isVip = vip;
    }

    public void setIs_assign_member(boolean is_assign_member) {
        this.is_assign_member = is_assign_member;
    }

    public void setIs_regular_member(boolean is_regular_member) {
        this.is_regular_member = is_regular_member;
    }

    public void setIs_temp_member(boolean is_temp_member) {
        this.is_temp_member = is_temp_member;
    }

    public void setIsnewer(boolean isnewer) {
        this.isnewer = isnewer;
    }

    public void setLocation_reminder_type_home(int location_reminder_type_home) {
        this.location_reminder_type_home = location_reminder_type_home;
    }

    public void setLocation_reminder_type_schook(int location_reminder_type_schook) {
        this.location_reminder_type_schook = location_reminder_type_schook;
    }

    public void setLocation_reminder_type_work(int location_reminder_type_work) {
        this.location_reminder_type_work = location_reminder_type_work;
    }

    /**
     * Stores the argument unchanged; decoding happens only when getMobile reads the field.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNeteasy_im_token(String neteasy_im_token) {
        this.neteasy_im_token = neteasy_im_token;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPos_acl(int pos_acl) {
        this.pos_acl = pos_acl;
    }

    public void setRefundable(int refundable) {
        this.refundable = refundable;
    }

    public void setRegular_expired_time(long regular_expired_time) {
        this.regular_expired_time = regular_expired_time;
    }

    public void setRenew_regular_time(long renew_regular_time) {
        this.renew_regular_time = renew_regular_time;
    }

    public void setRenew_vip_time(long renew_vip_time) {
        this.renew_vip_time = renew_vip_time;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus2(int status2) {
        this.status2 = status2;
    }

    public void setTemp_expired_time(long temp_expired_time) {
        this.temp_expired_time = temp_expired_time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    /**
     * Same field as setIsVip; both setters stay in place for callers using either name.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setVip_expired_time(long vip_expired_time) {
        this.vip_expired_time = vip_expired_time;
    }

    /**
     * Invited-user record with seven fields. Unlike the outer class it does not extend BaseEntity,
     * and being static it can be created without a UserEntity.
     */
    public static class InviteUserEntity {
        private String uid;
        private String headimg;
        private String nickname;
        private String mobile;
        private String ccode;
        private String birthday;
        private int sex;

        public String getBirthday() {
            return birthday;
        }

        public String getCcode() {
            return ccode;
        }

        public String getHeadimg() {
            return headimg;
        }

        // 做脱密处理
        public String getMobile() {
            // Returns the decoded form, while setMobile below stores its argument raw, matching
            // the outer class's mobile handling.
            return ShortCodeDecoder.decode(mobile);
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getUid() {
            return uid;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCcode(String ccode) {
            this.ccode = ccode;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }


    /**
     * ObjectBox id; greenDAO keys this table otherwise, and it is not sent to the server.
     */
    private transient long id;

    /**
     * The full constructor never sets id, so it reads 0 until setId runs.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
