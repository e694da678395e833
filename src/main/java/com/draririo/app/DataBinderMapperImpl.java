/*
 * Turns Android layout resource ids into data binding objects for this app's layouts, and answers
 * the reverse lookups the data binding library asks for. A static table first maps each resource
 * id to a small local code. getDataBinder switches on that code, checks the root view's tag
 * against the one string expected for that layout, and constructs the matching binding class.
 * getLayoutId maps a tag string back to a resource id through a hash map that is built on first
 * use. convertBrIdToString names binding variables by their numeric id, and collectDependencies
 * returns the mappers of library modules so they are consulted alongside this one.
 */
package com.draririo.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.databinding.ActivityAboutZaiBindingImpl;
import com.draririo.app.databinding.ActivityAdBindingImpl;
import com.draririo.app.databinding.ActivityAddFriendBindingImpl;
import com.draririo.app.databinding.ActivityAddInviteFriendBindingImpl;
import com.draririo.app.databinding.ActivityAliasSetBindingImpl;
import com.draririo.app.databinding.ActivityAppFreezingBindingImpl;
import com.draririo.app.databinding.ActivityBackgroundManagementBindingImpl;
import com.draririo.app.databinding.ActivityBaseBindingImpl;
import com.draririo.app.databinding.ActivityBatteryOptBindingImpl;
import com.draririo.app.databinding.ActivityBuyMemberBindingImpl;
import com.draririo.app.databinding.ActivityChatIsNotFriendBindingImpl;
import com.draririo.app.databinding.ActivityChatMsgBindingImpl;
import com.draririo.app.databinding.ActivityDemonstrateBindingImpl;
import com.draririo.app.databinding.ActivityEnterInviteCodeBindingImpl;
import com.draririo.app.databinding.ActivityExactAlarmOptBindingImpl;
import com.draririo.app.databinding.ActivityFeedbackBindingImpl;
import com.draririo.app.databinding.ActivityFriendDeleteBindingImpl;
import com.draririo.app.databinding.ActivityFriendRequestBindingImpl;
import com.draririo.app.databinding.ActivityFriendUnblockBindingImpl;
import com.draririo.app.databinding.ActivityHighPowerBindingImpl;
import com.draririo.app.databinding.ActivityIgnoreBatteryOptBindingImpl;
import com.draririo.app.databinding.ActivityInputLocatorIdBindingImpl;
import com.draririo.app.databinding.ActivityInputLocatorPasswordBindingImpl;
import com.draririo.app.databinding.ActivityIntroBindingImpl;
import com.draririo.app.databinding.ActivityInviteAddFriendBindingImpl;
import com.draririo.app.databinding.ActivityLocationReminderAddBindingImpl;
import com.draririo.app.databinding.ActivityLocationReminderBindingImpl;
import com.draririo.app.databinding.ActivityLocationReminderSearchBindingImpl;
import com.draririo.app.databinding.ActivityLockedBackgroudPageBindingImpl;
import com.draririo.app.databinding.ActivityLockedClearAppBindingImpl;
import com.draririo.app.databinding.ActivityLogOffBindingImpl;
import com.draririo.app.databinding.ActivityLoginBindingImpl;
import com.draririo.app.databinding.ActivityMainBindingImpl;
import com.draririo.app.databinding.ActivityMainHuaweiMapBindingImpl;
import com.draririo.app.databinding.ActivityMainMapboxBindingImpl;
import com.draririo.app.databinding.ActivityMapAndLocationOptionBindingImpl;
import com.draririo.app.databinding.ActivityMapSettingBindingImpl;
import com.draririo.app.databinding.ActivityMemberManagementBindingImpl;
import com.draririo.app.databinding.ActivityMemoryNotCheckBindingImpl;
import com.draririo.app.databinding.ActivityNewTrackBindingImpl;
import com.draririo.app.databinding.ActivityNewTrackMapboxBindingImpl;
import com.draririo.app.databinding.ActivityNotMonitoredAppBindingImpl;
import com.draririo.app.databinding.ActivityNotSupportPhoneBindingImpl;
import com.draririo.app.databinding.ActivityNotificationSetBindingImpl;
import com.draririo.app.databinding.ActivityPermissionRequestBindingImpl;
import com.draririo.app.databinding.ActivityPowerProtectionBindingImpl;
import com.draririo.app.databinding.ActivityPowerSavingStrategyBindingImpl;
import com.draririo.app.databinding.ActivityReportBindingImpl;
import com.draririo.app.databinding.ActivityScanLocatorQrcodeBindingImpl;
import com.draririo.app.databinding.ActivitySelectCountryCodeBindingImpl;
import com.draririo.app.databinding.ActivitySelectFriendsAssignMemeberBindingImpl;
import com.draririo.app.databinding.ActivitySelfStartSetBindingImpl;
import com.draririo.app.databinding.ActivitySelfStartStatementBindingImpl;
import com.draririo.app.databinding.ActivitySetLocatorPasswordBindingImpl;
import com.draririo.app.databinding.ActivityShareLocateBindingImpl;
import com.draririo.app.databinding.ActivitySleepNetworkingBindingImpl;
import com.draririo.app.databinding.ActivitySplashBindingImpl;
import com.draririo.app.databinding.ActivityTrackBindingImpl;
import com.draririo.app.databinding.ActivityTrackDetailBindingImpl;
import com.draririo.app.databinding.ActivityUserBirthSetBindingImpl;
import com.draririo.app.databinding.ActivityUserHeadimgSetBindingImpl;
import com.draririo.app.databinding.ActivityUserNameSetBindingImpl;
import com.draririo.app.databinding.ActivityUserSearchBindingImpl;
import com.draririo.app.databinding.ActivityUserSearchResultBindingImpl;
import com.draririo.app.databinding.ActivityUserSetBindingImpl;
import com.draririo.app.databinding.ActivityVipBindingImpl;
import com.draririo.app.databinding.ActivityVipCenterBindingImpl;
import com.draririo.app.databinding.ActivityWebviewBindingImpl;
import com.draririo.app.databinding.AddFriendDialogBgLayoutBindingImpl;
import com.draririo.app.databinding.ChatMsgStatusViewBindingImpl;
import com.draririo.app.databinding.DialogAddFriendBindingImpl;
import com.draririo.app.databinding.DialogAssignManagementBindingImpl;
import com.draririo.app.databinding.DialogBindLocatorPrivacyBindingImpl;
import com.draririo.app.databinding.DialogBuyVipResultBindingImpl;
import com.draririo.app.databinding.DialogCameraBindingImpl;
import com.draririo.app.databinding.DialogCaptchaVerifyBindingImpl;
import com.draririo.app.databinding.DialogChoosePayBindingImpl;
import com.draririo.app.databinding.DialogCustomBindingImpl;
import com.draririo.app.databinding.DialogCustomResultBindingImpl;
import com.draririo.app.databinding.DialogDeleteFriendBindingImpl;
import com.draririo.app.databinding.DialogErrorInviteCodeBindingImpl;
import com.draririo.app.databinding.DialogIntoVipCenterBindingImpl;
import com.draririo.app.databinding.DialogIntroBindingImpl;
import com.draririo.app.databinding.DialogLocationReminderBindingImpl;
import com.draririo.app.databinding.DialogLocationReminderLimitBindingImpl;
import com.draririo.app.databinding.DialogLocatorOperateBindingImpl;
import com.draririo.app.databinding.DialogLowPrecisionBindingImpl;
import com.draririo.app.databinding.DialogMapPermissionDismissBindingImpl;
import com.draririo.app.databinding.DialogMemberManagementBindingImpl;
import com.draririo.app.databinding.DialogNavBindingImpl;
import com.draririo.app.databinding.DialogNoNotificationBindingImpl;
import com.draririo.app.databinding.DialogNoUpdateBindingImpl;
import com.draririo.app.databinding.DialogNotifyPermissionBindingImpl;
import com.draririo.app.databinding.DialogOpenAdModeBindingImpl;
import com.draririo.app.databinding.DialogPartnerOfflineBindingImpl;
import com.draririo.app.databinding.DialogPermissionRequestBindingImpl;
import com.draririo.app.databinding.DialogPermissionTipBindingImpl;
import com.draririo.app.databinding.DialogScoreBindingImpl;
import com.draririo.app.databinding.DialogScoreResultBindingImpl;
import com.draririo.app.databinding.DialogShutdownLocatorBindingImpl;
import com.draririo.app.databinding.DialogSignEverydayTipBindingImpl;
import com.draririo.app.databinding.DialogSubscribeConfirmBindingImpl;
import com.draririo.app.databinding.DialogSwitchLocatorModeBindingImpl;
import com.draririo.app.databinding.DialogUnbindLocatorBindingImpl;
import com.draririo.app.databinding.DialogUnblockFriendBindingImpl;
import com.draririo.app.databinding.DialogUpdateBindingImpl;
import com.draririo.app.databinding.DialogVipNewRuleTipBindingImpl;
import com.draririo.app.databinding.ItemBlockFriendsBindingImpl;
import com.draririo.app.databinding.ItemContactsBindingImpl;
import com.draririo.app.databinding.ItemDeleteFriendsBindingImpl;
import com.draririo.app.databinding.ItemFriendsMemberManagementBindingImpl;
import com.draririo.app.databinding.ItemIntroBindingImpl;
import com.draririo.app.databinding.ItemInviteUserBindingImpl;
import com.draririo.app.databinding.ItemLocationReminderBindingImpl;
import com.draririo.app.databinding.ItemLocationReminderSearchBindingImpl;
import com.draririo.app.databinding.ItemMemberCombLayoutBindingImpl;
import com.draririo.app.databinding.ItemSelectCountryCodeBindingImpl;
import com.draririo.app.databinding.ItemSelectFriendsAssignMemeberBindingImpl;
import com.draririo.app.databinding.ItemTrackFootBindingImpl;
import com.draririo.app.databinding.ItemTrackHeadBindingImpl;
import com.draririo.app.databinding.ItemTrackMotionTrackBindingImpl;
import com.draririo.app.databinding.ItemTrackStayTrackBindingImpl;
import com.draririo.app.databinding.ItemVipComboLayoutBindingImpl;
import com.draririo.app.databinding.ItemVipRightBindingImpl;
import com.draririo.app.databinding.ItemVipRightOfVipCenterBindingImpl;
import com.draririo.app.databinding.ItemZaimojiBindingImpl;
import com.draririo.app.databinding.LocateViewBottomBindingImpl;
import com.draririo.app.databinding.LocateViewCenterBindingImpl;
import com.draririo.app.databinding.MapContactsLayoutBindingImpl;
import com.draririo.app.databinding.MapUserDetailLayoutBindingImpl;
import com.draririo.app.databinding.NimInputPanelLayoutBindingImpl;
import com.draririo.app.databinding.NimInputPanelRecordLayoutBindingImpl;
import com.draririo.app.databinding.NimItemAudioLeftBindingImpl;
import com.draririo.app.databinding.NimItemAudioRightBindingImpl;
import com.draririo.app.databinding.NimItemImageLeftBindingImpl;
import com.draririo.app.databinding.NimItemImageRightBindingImpl;
import com.draririo.app.databinding.NimItemTextLeftBindingImpl;
import com.draririo.app.databinding.NimItemTextRightBindingImpl;
import com.draririo.app.databinding.NimItemTipBindingImpl;
import com.draririo.app.databinding.NimItemUnknowLeftBindingImpl;
import com.draririo.app.databinding.NimItemUnknowRightBindingImpl;
import com.draririo.app.databinding.NimItemVideoLeftBindingImpl;
import com.draririo.app.databinding.NimItemVideoRightBindingImpl;
import com.draririo.app.databinding.NimNoVipFooterBindingImpl;
import com.draririo.app.databinding.NimQqTipViewBindingImpl;
import com.draririo.app.databinding.PhoneCodeBindingImpl;
import com.draririo.app.databinding.PopupwindowInviteUsersBindingImpl;
import com.draririo.app.databinding.PopupwindowSignVipTipBindingImpl;
import com.draririo.app.databinding.SelfMarkerViewBindingImpl;
import com.draririo.app.databinding.TrackMarkerViewBindingImpl;
import com.draririo.app.databinding.UserBatteryMarkerViewBindingImpl;
import com.draririo.app.databinding.UserLocationUpdateMarkerViewBindingImpl;
import com.draririo.app.databinding.UserLowPrecisionMarkerViewBindingImpl;
import com.draririo.app.databinding.UserMarkerViewBindingImpl;
import com.draririo.app.databinding.UserNoLocationPermissionMarkerViewBindingImpl;
import com.draririo.app.databinding.UserNoNotificationMarkerViewBindingImpl;
import com.draririo.app.databinding.UserSimpleMarkerViewBindingImpl;
import com.draririo.app.databinding.VipSignInProgressBindingImpl;
import com.draririo.app.databinding.ActivityDataMigrationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the library's DataBinderMapper, so callers reach it only through the abstract
 * methods overridden below. Every layout lookup runs in two steps: layoutCodes turns a resource id
 * into a local code, and that code selects one switch branch. Adding a layout therefore takes
 * matching edits in four places: a new constant, a layoutCodes entry, a switch case with its tag
 * string, and a layoutIdsByTag entry, plus the import of the binding class. Without the
 * layoutCodes entry, getDataBinder returns null for that layout at once; without the case, it
 * checks the tag, matches no branch, and also returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay
   * free to mean "not registered here"; getDataBinder tests localizedLayoutId > 0 for exactly
   * that. Codes 1 through 158 follow the alphabetical order of the layout file names, so
   * activity_about_zai is 1 and vip_sign_in_progress is 158. A value only has to be unique and
   * positive. Java rejects two case labels with the same value, so a duplicated code fails the
   * build instead of misrouting at run time.
   */
  private static final int LAYOUT_ACTIVITY_ABOUT_ZAI = 1;

  private static final int LAYOUT_ACTIVITY_AD = 2;

  private static final int LAYOUT_ACTIVITY_ADD_FRIEND = 3;

  private static final int LAYOUT_ACTIVITY_ADD_INVITE_FRIEND = 4;

  private static final int LAYOUT_ACTIVITY_ALIAS_SET = 5;

  private static final int LAYOUT_ACTIVITY_APP_FREEZING = 6;

  private static final int LAYOUT_ACTIVITY_BACKGROUND_MANAGEMENT = 7;

  private static final int LAYOUT_ACTIVITY_BASE = 8;

  private static final int LAYOUT_ACTIVITY_BATTERY_OPT = 9;

  private static final int LAYOUT_ACTIVITY_BUY_MEMBER = 10;

  private static final int LAYOUT_ACTIVITY_CHATISNOTFRIEND = 11;

  private static final int LAYOUT_ACTIVITY_CHATMSG = 12;

  private static final int LAYOUT_ACTIVITY_DEMONSTRATE = 13;

  private static final int LAYOUT_ACTIVITY_ENTERINVITECODE = 14;

  private static final int LAYOUT_ACTIVITY_EXACTALARMOPT = 15;

  private static final int LAYOUT_ACTIVITY_FEEDBACK = 16;

  private static final int LAYOUT_ACTIVITY_FRIENDDELETE = 17;

  private static final int LAYOUT_ACTIVITY_FRIENDREQUEST = 18;

  private static final int LAYOUT_ACTIVITY_FRIENDUNBLOCK = 19;

  private static final int LAYOUT_ACTIVITY_HIGHPOWER = 20;

  private static final int LAYOUT_ACTIVITY_IGNOREBATTERYOPT = 21;

  private static final int LAYOUT_ACTIVITY_INPUTLOCATORID = 22;

  private static final int LAYOUT_ACTIVITY_INPUTLOCATORPASSWORD = 23;

  private static final int LAYOUT_ACTIVITY_INTRO = 24;

  private static final int LAYOUT_ACTIVITY_INVITEADDFRIEND = 25;

  private static final int LAYOUT_ACTIVITY_LOCATIONREMINDER = 26;

  private static final int LAYOUT_ACTIVITY_LOCATIONREMINDERADD = 27;

  private static final int LAYOUT_ACTIVITY_LOCATIONREMINDERSEARCH = 28;

  private static final int LAYOUT_ACTIVITY_LOCKEDBACKGROUDPAGE = 29;

  private static final int LAYOUT_ACTIVITY_LOCKEDCLEARAPP = 30;

  private static final int LAYOUT_ACTIVITY_LOGOFF = 31;

  private static final int LAYOUT_ACTIVITY_LOGIN = 32;

  /**
   * Code 33 is both the value layoutCodes returns for R.layout.activity_main and the label of the
   * branch that builds ActivityMainBindingImpl. The number means nothing beyond tying those two
   * places together, so renumbering is harmless as long as both change together.
   */
  private static final int LAYOUT_ACTIVITY_MAIN = 33;

  /**
   * Codes 34 and 35 belong to two separate main-screen layouts with their own binding classes, and
   * each is tag-checked on its own. If a root inflated from one is passed with the other's
   * resource id, its tag names the wrong file and the branch throws IllegalArgumentException
   * instead of building the wrong binding.
   */
  private static final int LAYOUT_ACTIVITY_MAINHUAWEIMAP = 34;

  private static final int LAYOUT_ACTIVITY_MAINMAPBOX = 35;

  private static final int LAYOUT_ACTIVITY_MAPANDLOCATIONOPTION = 36;

  private static final int LAYOUT_ACTIVITY_MAPSETTING = 37;

  private static final int LAYOUT_ACTIVITY_MEMBERMANAGEMENT = 38;

  private static final int LAYOUT_ACTIVITY_MEMORYNOTCHECK = 39;

  private static final int LAYOUT_ACTIVITY_NEWTRACK = 40;

  private static final int LAYOUT_ACTIVITY_NEWTRACKMAPBOX = 41;

  private static final int LAYOUT_ACTIVITY_NOTMONITOREDAPP = 42;

  private static final int LAYOUT_ACTIVITY_NOTSUPPORTPHONE = 43;

  private static final int LAYOUT_ACTIVITY_NOTIFICATIONSET = 44;

  private static final int LAYOUT_ACTIVITY_PERMISSIONREQUEST = 45;

  private static final int LAYOUT_ACTIVITY_POWERPROTECTION = 46;

  private static final int LAYOUT_ACTIVITY_POWERSAVINGSTRATEGY = 47;

  private static final int LAYOUT_ACTIVITY_REPORT = 48;

  private static final int LAYOUT_ACTIVITY_SCANLOCATORQRCODE = 49;

  private static final int LAYOUT_ACTIVITY_SELECTCOUNTRYCODE = 50;

  private static final int LAYOUT_ACTIVITY_SELECTFRIENDSASSIGNMEMEBER = 51;

  private static final int LAYOUT_ACTIVITY_SELFSTARTSET = 52;

  private static final int LAYOUT_ACTIVITY_SELFSTARTSTATEMENT = 53;

  private static final int LAYOUT_ACTIVITY_SETLOCATORPASSWORD = 54;

  private static final int LAYOUT_ACTIVITY_SHARELOCATE = 55;

  private static final int LAYOUT_ACTIVITY_SLEEPNETWORKING = 56;

  private static final int LAYOUT_ACTIVITY_SPLASH = 57;

  private static final int LAYOUT_ACTIVITY_TRACK = 58;

  private static final int LAYOUT_ACTIVITY_TRACKDETAIL = 59;

  private static final int LAYOUT_ACTIVITY_USERBIRTHSET = 60;

  private static final int LAYOUT_ACTIVITY_USERHEADIMGSET = 61;

  private static final int LAYOUT_ACTIVITY_USERNAMESET = 62;

  private static final int LAYOUT_ACTIVITY_USERSEARCH = 63;

  private static final int LAYOUT_ACTIVITY_USERSEARCHRESULT = 64;

  private static final int LAYOUT_ACTIVITY_USERSET = 65;

  private static final int LAYOUT_ACTIVITY_VIP = 66;

  private static final int LAYOUT_ACTIVITY_VIPCENTER = 67;

  /**
   * Code 68 ends the run of activity_ layouts: every code from 1 to 68 names a file starting with
   * activity_. The data migration screen, although also an activity_ layout, sits outside this run
   * at 159, so range-based assumptions about activity codes would miss it.
   */
  private static final int LAYOUT_ACTIVITY_WEBVIEW = 68;

  /**
   * Codes 69 and 70 fall between the activity_ and dialog_ groups only because of how their file
   * names sort. The mapper handles every group the same way: one lookup, one tag comparison and
   * one constructor call.
   */
  private static final int LAYOUT_ADDFRIENDDIALOGBGLAYOUT = 69;

  private static final int LAYOUT_CHATMSGSTATUSVIEW = 70;

  /**
   * Codes 71 to 107 are the dialog_ layouts. This class never learns whether a dialog, an activity
   * or a popup inflated a layout; it sees only a resource id and a root view, so dialogs follow
   * exactly the same rules as full screens.
   */
  private static final int LAYOUT_DIALOGADDFRIEND = 71;

  private static final int LAYOUT_DIALOGASSIGNMANAGEMENT = 72;

  private static final int LAYOUT_DIALOGBINDLOCATORPRIVACY = 73;

  private static final int LAYOUT_DIALOGBUYVIPRESULT = 74;

  private static final int LAYOUT_DIALOGCAMERA = 75;

  private static final int LAYOUT_DIALOGCAPTCHAVERIFY = 76;

  private static final int LAYOUT_DIALOGCHOOSEPAY = 77;

  private static final int LAYOUT_DIALOGCUSTOM = 78;

  private static final int LAYOUT_DIALOGCUSTOMRESULT = 79;

  private static final int LAYOUT_DIALOGDELETEFRIEND = 80;

  private static final int LAYOUT_DIALOGERRORINVITECODE = 81;

  private static final int LAYOUT_DIALOGINTOVIPCENTER = 82;

  private static final int LAYOUT_DIALOGINTRO = 83;

  private static final int LAYOUT_DIALOGLOCATIONREMINDER = 84;

  private static final int LAYOUT_DIALOGLOCATIONREMINDERLIMIT = 85;

  private static final int LAYOUT_DIALOGLOCATOROPERATE = 86;

  private static final int LAYOUT_DIALOGLOWPRECISION = 87;

  private static final int LAYOUT_DIALOGMAPPERMISSIONDISMISS = 88;

  private static final int LAYOUT_DIALOGMEMBERMANAGEMENT = 89;

  private static final int LAYOUT_DIALOGNAV = 90;

  private static final int LAYOUT_DIALOGNONOTIFICATION = 91;

  private static final int LAYOUT_DIALOGNOUPDATE = 92;

  private static final int LAYOUT_DIALOGNOTIFYPERMISSION = 93;

  private static final int LAYOUT_DIALOGOPENADMODE = 94;

  private static final int LAYOUT_DIALOGPARTNEROFFLINE = 95;

  private static final int LAYOUT_DIALOGPERMISSIONREQUEST = 96;

  private static final int LAYOUT_DIALOGPERMISSIONTIP = 97;

  private static final int LAYOUT_DIALOGSCORE = 98;

  private static final int LAYOUT_DIALOGSCORERESULT = 99;

  private static final int LAYOUT_DIALOGSHUTDOWNLOCATOR = 100;

  private static final int LAYOUT_DIALOGSIGNEVERYDAYTIP = 101;

  private static final int LAYOUT_DIALOGSUBSCRIBECONFIRM = 102;

  private static final int LAYOUT_DIALOGSWITCHLOCATORMODE = 103;

  private static final int LAYOUT_DIALOGUNBINDLOCATOR = 104;

  private static final int LAYOUT_DIALOGUNBLOCKFRIEND = 105;

  private static final int LAYOUT_DIALOGUPDATE = 106;

  private static final int LAYOUT_DIALOGVIPNEWRULETIP = 107;

  /**
   * Codes 108 to 126 are the item_ layouts. Any adapter that binds list rows goes through
   * getDataBinder once per inflated row, so each call costs one binary search in layoutCodes, one
   * switch jump and one string comparison, with no allocation beyond the binding itself.
   */
  private static final int LAYOUT_ITEMBLOCKFRIENDS = 108;

  private static final int LAYOUT_ITEMCONTACTS = 109;

  private static final int LAYOUT_ITEMDELETEFRIENDS = 110;

  private static final int LAYOUT_ITEMFRIENDSMEMBERMANAGEMENT = 111;

  private static final int LAYOUT_ITEMINTRO = 112;

  private static final int LAYOUT_ITEMINVITEUSER = 113;

  private static final int LAYOUT_ITEMLOCATIONREMINDER = 114;

  private static final int LAYOUT_ITEMLOCATIONREMINDERSEARCH = 115;

  private static final int LAYOUT_ITEMMEMBERCOMBLAYOUT = 116;

  private static final int LAYOUT_ITEMSELECTCOUNTRYCODE = 117;

  private static final int LAYOUT_ITEMSELECTFRIENDSASSIGNMEMEBER = 118;

  private static final int LAYOUT_ITEMTRACKFOOT = 119;

  private static final int LAYOUT_ITEMTRACKHEAD = 120;

  private static final int LAYOUT_ITEMTRACKMOTIONTRACK = 121;

  private static final int LAYOUT_ITEMTRACKSTAYTRACK = 122;

  private static final int LAYOUT_ITEMVIPCOMBOLAYOUT = 123;

  private static final int LAYOUT_ITEMVIPRIGHT = 124;

  private static final int LAYOUT_ITEMVIPRIGHTOFVIPCENTER = 125;

  private static final int LAYOUT_ITEMZAIMOJI = 126;

  private static final int LAYOUT_LOCATEVIEWBOTTOM = 127;

  private static final int LAYOUT_LOCATEVIEWCENTER = 128;

  private static final int LAYOUT_MAPCONTACTSLAYOUT = 129;

  private static final int LAYOUT_MAPUSERDETAILLAYOUT = 130;

  /**
   * Codes 131 to 145 are the nim_ layouts, mostly in left and right pairs such as 133 and 134.
   * Each side of a pair has its own resource id, tag and binding class, so a row must be bound
   * with the id of the file it was actually inflated from.
   */
  private static final int LAYOUT_NIMINPUTPANELLAYOUT = 131;

  private static final int LAYOUT_NIMINPUTPANELRECORDLAYOUT = 132;

  private static final int LAYOUT_NIMITEMAUDIOLEFT = 133;

  private static final int LAYOUT_NIMITEMAUDIORIGHT = 134;

  private static final int LAYOUT_NIMITEMIMAGELEFT = 135;

  private static final int LAYOUT_NIMITEMIMAGERIGHT = 136;

  private static final int LAYOUT_NIMITEMTEXTLEFT = 137;

  private static final int LAYOUT_NIMITEMTEXTRIGHT = 138;

  private static final int LAYOUT_NIMITEMTIP = 139;

  private static final int LAYOUT_NIMITEMUNKNOWLEFT = 140;

  private static final int LAYOUT_NIMITEMUNKNOWRIGHT = 141;

  private static final int LAYOUT_NIMITEMVIDEOLEFT = 142;

  private static final int LAYOUT_NIMITEMVIDEORIGHT = 143;

  private static final int LAYOUT_NIMNOVIPFOOTER = 144;

  private static final int LAYOUT_NIMQQTIPVIEW = 145;

  private static final int LAYOUT_PHONECODE = 146;

  private static final int LAYOUT_POPUPWINDOWINVITEUSERS = 147;

  private static final int LAYOUT_POPUPWINDOWSIGNVIPTIP = 148;

  /**
   * Codes 149 to 157 are the marker_view layouts. They follow the same contract as every other
   * code: the view passed to getDataBinder must be the tagged root of that exact layout, or the
   * call throws.
   */
  private static final int LAYOUT_SELFMARKERVIEW = 149;

  private static final int LAYOUT_TRACKMARKERVIEW = 150;

  private static final int LAYOUT_USERBATTERYMARKERVIEW = 151;

  private static final int LAYOUT_USERLOCATIONUPDATEMARKERVIEW = 152;

  private static final int LAYOUT_USERLOWPRECISIONMARKERVIEW = 153;

  private static final int LAYOUT_USERMARKERVIEW = 154;

  private static final int LAYOUT_USERNOLOCATIONPERMISSIONMARKERVIEW = 155;

  private static final int LAYOUT_USERNONOTIFICATIONMARKERVIEW = 156;

  private static final int LAYOUT_USERSIMPLEMARKERVIEW = 157;

  /**
   * Code 158 is the last of the alphabetical run. The data migration layout below takes 159, so a
   * new layout needs 160 or any other positive value not yet used, and it must not reuse 0.
   */
  private static final int LAYOUT_VIPSIGNINPROGRESS = 158;

  // Inflated by DataMigrationActivity; added after the generated table.
  private static final int LAYOUT_ACTIVITYDATAMIGRATION = 159;

  /**
   * Maps R.layout resource ids to the local codes above, so the switch in getDataBinder can match
   * on fixed small constants instead of resource ids. SparseIntArray keeps its keys sorted and
   * answers get with a binary search, returning 0 for any id it does not hold. The constructor
   * argument is only an initial capacity, and later puts grow the arrays as needed. The field is
   * private and only the static block below writes to it, so its contents stay fixed once the
   * class is initialized.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(158);

  static {
    // Each put pairs one R.layout field with its local code. Here, with
    // R.layout.activity_about_zai as the key, get later returns 1 and getDataBinder enters the
    // LAYOUT_ACTIVITY_ABOUT_ZAI branch. If two puts used the same resource id, the later value
    // would replace the earlier one, leaving the first code's branch unreachable.
    layoutCodes.put(com.draririo.app.R.layout.activity_about_zai, LAYOUT_ACTIVITY_ABOUT_ZAI);
    layoutCodes.put(com.draririo.app.R.layout.activity_ad, LAYOUT_ACTIVITY_AD);
    layoutCodes.put(com.draririo.app.R.layout.activity_add_friend, LAYOUT_ACTIVITY_ADD_FRIEND);
    layoutCodes.put(com.draririo.app.R.layout.activity_add_invite_friend, LAYOUT_ACTIVITY_ADD_INVITE_FRIEND);
    layoutCodes.put(com.draririo.app.R.layout.activity_alias_set, LAYOUT_ACTIVITY_ALIAS_SET);
    layoutCodes.put(com.draririo.app.R.layout.activity_app_freezing, LAYOUT_ACTIVITY_APP_FREEZING);
    layoutCodes.put(com.draririo.app.R.layout.activity_background_management, LAYOUT_ACTIVITY_BACKGROUND_MANAGEMENT);
    layoutCodes.put(com.draririo.app.R.layout.activity_base, LAYOUT_ACTIVITY_BASE);
    layoutCodes.put(com.draririo.app.R.layout.activity_battery_opt, LAYOUT_ACTIVITY_BATTERY_OPT);
    layoutCodes.put(com.draririo.app.R.layout.activity_buy_member, LAYOUT_ACTIVITY_BUY_MEMBER);
    layoutCodes.put(com.draririo.app.R.layout.activity_chat_is_not_friend, LAYOUT_ACTIVITY_CHATISNOTFRIEND);
    layoutCodes.put(com.draririo.app.R.layout.activity_chat_msg, LAYOUT_ACTIVITY_CHATMSG);
    layoutCodes.put(com.draririo.app.R.layout.activity_demonstrate, LAYOUT_ACTIVITY_DEMONSTRATE);
    layoutCodes.put(com.draririo.app.R.layout.activity_enter_invite_code, LAYOUT_ACTIVITY_ENTERINVITECODE);
    layoutCodes.put(com.draririo.app.R.layout.activity_exact_alarm_opt, LAYOUT_ACTIVITY_EXACTALARMOPT);
    layoutCodes.put(com.draririo.app.R.layout.activity_feedback, LAYOUT_ACTIVITY_FEEDBACK);
    layoutCodes.put(com.draririo.app.R.layout.activity_friend_delete, LAYOUT_ACTIVITY_FRIENDDELETE);
    layoutCodes.put(com.draririo.app.R.layout.activity_friend_request, LAYOUT_ACTIVITY_FRIENDREQUEST);
    layoutCodes.put(com.draririo.app.R.layout.activity_friend_unblock, LAYOUT_ACTIVITY_FRIENDUNBLOCK);
    layoutCodes.put(com.draririo.app.R.layout.activity_high_power, LAYOUT_ACTIVITY_HIGHPOWER);
    layoutCodes.put(com.draririo.app.R.layout.activity_ignore_battery_opt, LAYOUT_ACTIVITY_IGNOREBATTERYOPT);
    layoutCodes.put(com.draririo.app.R.layout.activity_input_locator_id, LAYOUT_ACTIVITY_INPUTLOCATORID);
    layoutCodes.put(com.draririo.app.R.layout.activity_input_locator_password, LAYOUT_ACTIVITY_INPUTLOCATORPASSWORD);
    layoutCodes.put(com.draririo.app.R.layout.activity_intro, LAYOUT_ACTIVITY_INTRO);
    layoutCodes.put(com.draririo.app.R.layout.activity_invite_add_friend, LAYOUT_ACTIVITY_INVITEADDFRIEND);
    layoutCodes.put(com.draririo.app.R.layout.activity_location_reminder, LAYOUT_ACTIVITY_LOCATIONREMINDER);
    layoutCodes.put(com.draririo.app.R.layout.activity_location_reminder_add, LAYOUT_ACTIVITY_LOCATIONREMINDERADD);
    layoutCodes.put(com.draririo.app.R.layout.activity_location_reminder_search, LAYOUT_ACTIVITY_LOCATIONREMINDERSEARCH);
    layoutCodes.put(com.draririo.app.R.layout.activity_locked_backgroud_page, LAYOUT_ACTIVITY_LOCKEDBACKGROUDPAGE);
    layoutCodes.put(com.draririo.app.R.layout.activity_locked_clear_app, LAYOUT_ACTIVITY_LOCKEDCLEARAPP);
    layoutCodes.put(com.draririo.app.R.layout.activity_log_off, LAYOUT_ACTIVITY_LOGOFF);
    layoutCodes.put(com.draririo.app.R.layout.activity_login, LAYOUT_ACTIVITY_LOGIN);
    // A call getDataBinder(component, root, R.layout.activity_main) finds 33 through this entry,
    // then the switch reaches the branch whose expected tag is "layout/activity_main_0".
    layoutCodes.put(com.draririo.app.R.layout.activity_main, LAYOUT_ACTIVITY_MAIN);
    layoutCodes.put(com.draririo.app.R.layout.activity_main_huawei_map, LAYOUT_ACTIVITY_MAINHUAWEIMAP);
    layoutCodes.put(com.draririo.app.R.layout.activity_main_mapbox, LAYOUT_ACTIVITY_MAINMAPBOX);
    layoutCodes.put(com.draririo.app.R.layout.activity_map_and_location_option, LAYOUT_ACTIVITY_MAPANDLOCATIONOPTION);
    layoutCodes.put(com.draririo.app.R.layout.activity_map_setting, LAYOUT_ACTIVITY_MAPSETTING);
    layoutCodes.put(com.draririo.app.R.layout.activity_member_management, LAYOUT_ACTIVITY_MEMBERMANAGEMENT);
    layoutCodes.put(com.draririo.app.R.layout.activity_memory_not_check, LAYOUT_ACTIVITY_MEMORYNOTCHECK);
    layoutCodes.put(com.draririo.app.R.layout.activity_new_track, LAYOUT_ACTIVITY_NEWTRACK);
    layoutCodes.put(com.draririo.app.R.layout.activity_new_track_mapbox, LAYOUT_ACTIVITY_NEWTRACKMAPBOX);
    layoutCodes.put(com.draririo.app.R.layout.activity_not_monitored_app, LAYOUT_ACTIVITY_NOTMONITOREDAPP);
    layoutCodes.put(com.draririo.app.R.layout.activity_not_support_phone, LAYOUT_ACTIVITY_NOTSUPPORTPHONE);
    layoutCodes.put(com.draririo.app.R.layout.activity_notification_set, LAYOUT_ACTIVITY_NOTIFICATIONSET);
    layoutCodes.put(com.draririo.app.R.layout.activity_permission_request, LAYOUT_ACTIVITY_PERMISSIONREQUEST);
    layoutCodes.put(com.draririo.app.R.layout.activity_power_protection, LAYOUT_ACTIVITY_POWERPROTECTION);
    layoutCodes.put(com.draririo.app.R.layout.activity_power_saving_strategy, LAYOUT_ACTIVITY_POWERSAVINGSTRATEGY);
    layoutCodes.put(com.draririo.app.R.layout.activity_report, LAYOUT_ACTIVITY_REPORT);
    layoutCodes.put(com.draririo.app.R.layout.activity_scan_locator_qrcode, LAYOUT_ACTIVITY_SCANLOCATORQRCODE);
    layoutCodes.put(com.draririo.app.R.layout.activity_select_country_code, LAYOUT_ACTIVITY_SELECTCOUNTRYCODE);
    layoutCodes.put(com.draririo.app.R.layout.activity_select_friends_assign_memeber, LAYOUT_ACTIVITY_SELECTFRIENDSASSIGNMEMEBER);
    layoutCodes.put(com.draririo.app.R.layout.activity_self_start_set, LAYOUT_ACTIVITY_SELFSTARTSET);
    layoutCodes.put(com.draririo.app.R.layout.activity_self_start_statement, LAYOUT_ACTIVITY_SELFSTARTSTATEMENT);
    layoutCodes.put(com.draririo.app.R.layout.activity_set_locator_password, LAYOUT_ACTIVITY_SETLOCATORPASSWORD);
    layoutCodes.put(com.draririo.app.R.layout.activity_share_locate, LAYOUT_ACTIVITY_SHARELOCATE);
    layoutCodes.put(com.draririo.app.R.layout.activity_sleep_networking, LAYOUT_ACTIVITY_SLEEPNETWORKING);
    layoutCodes.put(com.draririo.app.R.layout.activity_splash, LAYOUT_ACTIVITY_SPLASH);
    layoutCodes.put(com.draririo.app.R.layout.activity_track, LAYOUT_ACTIVITY_TRACK);
    layoutCodes.put(com.draririo.app.R.layout.activity_track_detail, LAYOUT_ACTIVITY_TRACKDETAIL);
    layoutCodes.put(com.draririo.app.R.layout.activity_user_birth_set, LAYOUT_ACTIVITY_USERBIRTHSET);
    layoutCodes.put(com.draririo.app.R.layout.activity_user_headimg_set, LAYOUT_ACTIVITY_USERHEADIMGSET);
    layoutCodes.put(com.draririo.app.R.layout.activity_user_name_set, LAYOUT_ACTIVITY_USERNAMESET);
    layoutCodes.put(com.draririo.app.R.layout.activity_user_search, LAYOUT_ACTIVITY_USERSEARCH);
    layoutCodes.put(com.draririo.app.R.layout.activity_user_search_result, LAYOUT_ACTIVITY_USERSEARCHRESULT);
    layoutCodes.put(com.draririo.app.R.layout.activity_user_set, LAYOUT_ACTIVITY_USERSET);
    layoutCodes.put(com.draririo.app.R.layout.activity_vip, LAYOUT_ACTIVITY_VIP);
    layoutCodes.put(com.draririo.app.R.layout.activity_vip_center, LAYOUT_ACTIVITY_VIPCENTER);
    layoutCodes.put(com.draririo.app.R.layout.activity_webview, LAYOUT_ACTIVITY_WEBVIEW);
    // This entry and the next cover layouts whose names start with none of activity_, dialog_ or
    // item_. The map does not care about the prefix, because its key is only the resource id.
    layoutCodes.put(com.draririo.app.R.layout.add_friend_dialog_bg_layout, LAYOUT_ADDFRIENDDIALOGBGLAYOUT);
    layoutCodes.put(com.draririo.app.R.layout.chat_msg_status_view, LAYOUT_CHATMSGSTATUSVIEW);
    layoutCodes.put(com.draririo.app.R.layout.dialog_add_friend, LAYOUT_DIALOGADDFRIEND);
    layoutCodes.put(com.draririo.app.R.layout.dialog_assign_management, LAYOUT_DIALOGASSIGNMANAGEMENT);
    layoutCodes.put(com.draririo.app.R.layout.dialog_bind_locator_privacy, LAYOUT_DIALOGBINDLOCATORPRIVACY);
    layoutCodes.put(com.draririo.app.R.layout.dialog_buy_vip_result, LAYOUT_DIALOGBUYVIPRESULT);
    layoutCodes.put(com.draririo.app.R.layout.dialog_camera, LAYOUT_DIALOGCAMERA);
    layoutCodes.put(com.draririo.app.R.layout.dialog_captcha_verify, LAYOUT_DIALOGCAPTCHAVERIFY);
    layoutCodes.put(com.draririo.app.R.layout.dialog_choose_pay, LAYOUT_DIALOGCHOOSEPAY);
    layoutCodes.put(com.draririo.app.R.layout.dialog_custom, LAYOUT_DIALOGCUSTOM);
    layoutCodes.put(com.draririo.app.R.layout.dialog_custom_result, LAYOUT_DIALOGCUSTOMRESULT);
    layoutCodes.put(com.draririo.app.R.layout.dialog_delete_friend, LAYOUT_DIALOGDELETEFRIEND);
    layoutCodes.put(com.draririo.app.R.layout.dialog_error_invite_code, LAYOUT_DIALOGERRORINVITECODE);
    layoutCodes.put(com.draririo.app.R.layout.dialog_into_vip_center, LAYOUT_DIALOGINTOVIPCENTER);
    layoutCodes.put(com.draririo.app.R.layout.dialog_intro, LAYOUT_DIALOGINTRO);
    layoutCodes.put(com.draririo.app.R.layout.dialog_location_reminder, LAYOUT_DIALOGLOCATIONREMINDER);
    layoutCodes.put(com.draririo.app.R.layout.dialog_location_reminder_limit, LAYOUT_DIALOGLOCATIONREMINDERLIMIT);
    layoutCodes.put(com.draririo.app.R.layout.dialog_locator_operate, LAYOUT_DIALOGLOCATOROPERATE);
    layoutCodes.put(com.draririo.app.R.layout.dialog_low_precision, LAYOUT_DIALOGLOWPRECISION);
    layoutCodes.put(com.draririo.app.R.layout.dialog_map_permission_dismiss, LAYOUT_DIALOGMAPPERMISSIONDISMISS);
    layoutCodes.put(com.draririo.app.R.layout.dialog_member_management, LAYOUT_DIALOGMEMBERMANAGEMENT);
    layoutCodes.put(com.draririo.app.R.layout.dialog_nav, LAYOUT_DIALOGNAV);
    layoutCodes.put(com.draririo.app.R.layout.dialog_no_notification, LAYOUT_DIALOGNONOTIFICATION);
    layoutCodes.put(com.draririo.app.R.layout.dialog_no_update, LAYOUT_DIALOGNOUPDATE);
    layoutCodes.put(com.draririo.app.R.layout.dialog_notify_permission, LAYOUT_DIALOGNOTIFYPERMISSION);
    layoutCodes.put(com.draririo.app.R.layout.dialog_open_ad_mode, LAYOUT_DIALOGOPENADMODE);
    layoutCodes.put(com.draririo.app.R.layout.dialog_partner_offline, LAYOUT_DIALOGPARTNEROFFLINE);
    layoutCodes.put(com.draririo.app.R.layout.dialog_permission_request, LAYOUT_DIALOGPERMISSIONREQUEST);
    layoutCodes.put(com.draririo.app.R.layout.dialog_permission_tip, LAYOUT_DIALOGPERMISSIONTIP);
    layoutCodes.put(com.draririo.app.R.layout.dialog_score, LAYOUT_DIALOGSCORE);
    layoutCodes.put(com.draririo.app.R.layout.dialog_score_result, LAYOUT_DIALOGSCORERESULT);
    layoutCodes.put(com.draririo.app.R.layout.dialog_shutdown_locator, LAYOUT_DIALOGSHUTDOWNLOCATOR);
    layoutCodes.put(com.draririo.app.R.layout.dialog_sign_everyday_tip, LAYOUT_DIALOGSIGNEVERYDAYTIP);
    layoutCodes.put(com.draririo.app.R.layout.dialog_subscribe_confirm, LAYOUT_DIALOGSUBSCRIBECONFIRM);
    layoutCodes.put(com.draririo.app.R.layout.dialog_switch_locator_mode, LAYOUT_DIALOGSWITCHLOCATORMODE);
    layoutCodes.put(com.draririo.app.R.layout.dialog_unbind_locator, LAYOUT_DIALOGUNBINDLOCATOR);
    layoutCodes.put(com.draririo.app.R.layout.dialog_unblock_friend, LAYOUT_DIALOGUNBLOCKFRIEND);
    layoutCodes.put(com.draririo.app.R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    layoutCodes.put(com.draririo.app.R.layout.dialog_vip_new_rule_tip, LAYOUT_DIALOGVIPNEWRULETIP);
    // The item_ layouts start here. Any resource id that is not put in this block gives 0 from
    // get, and getDataBinder then returns null without reading the view's tag.
    layoutCodes.put(com.draririo.app.R.layout.item_block_friends, LAYOUT_ITEMBLOCKFRIENDS);
    layoutCodes.put(com.draririo.app.R.layout.item_contacts, LAYOUT_ITEMCONTACTS);
    layoutCodes.put(com.draririo.app.R.layout.item_delete_friends, LAYOUT_ITEMDELETEFRIENDS);
    layoutCodes.put(com.draririo.app.R.layout.item_friends_member_management, LAYOUT_ITEMFRIENDSMEMBERMANAGEMENT);
    layoutCodes.put(com.draririo.app.R.layout.item_intro, LAYOUT_ITEMINTRO);
    layoutCodes.put(com.draririo.app.R.layout.item_invite_user, LAYOUT_ITEMINVITEUSER);
    layoutCodes.put(com.draririo.app.R.layout.item_location_reminder, LAYOUT_ITEMLOCATIONREMINDER);
    layoutCodes.put(com.draririo.app.R.layout.item_location_reminder_search, LAYOUT_ITEMLOCATIONREMINDERSEARCH);
    layoutCodes.put(com.draririo.app.R.layout.item_member_comb_layout, LAYOUT_ITEMMEMBERCOMBLAYOUT);
    layoutCodes.put(com.draririo.app.R.layout.item_select_country_code, LAYOUT_ITEMSELECTCOUNTRYCODE);
    layoutCodes.put(com.draririo.app.R.layout.item_select_friends_assign_memeber, LAYOUT_ITEMSELECTFRIENDSASSIGNMEMEBER);
    layoutCodes.put(com.draririo.app.R.layout.item_track_foot, LAYOUT_ITEMTRACKFOOT);
    layoutCodes.put(com.draririo.app.R.layout.item_track_head, LAYOUT_ITEMTRACKHEAD);
    layoutCodes.put(com.draririo.app.R.layout.item_track_motion_track, LAYOUT_ITEMTRACKMOTIONTRACK);
    layoutCodes.put(com.draririo.app.R.layout.item_track_stay_track, LAYOUT_ITEMTRACKSTAYTRACK);
    layoutCodes.put(com.draririo.app.R.layout.item_vip_combo_layout, LAYOUT_ITEMVIPCOMBOLAYOUT);
    layoutCodes.put(com.draririo.app.R.layout.item_vip_right, LAYOUT_ITEMVIPRIGHT);
    layoutCodes.put(com.draririo.app.R.layout.item_vip_right_of_vip_center, LAYOUT_ITEMVIPRIGHTOFVIPCENTER);
    layoutCodes.put(com.draririo.app.R.layout.item_zaimoji, LAYOUT_ITEMZAIMOJI);
    layoutCodes.put(com.draririo.app.R.layout.locate_view_bottom, LAYOUT_LOCATEVIEWBOTTOM);
    layoutCodes.put(com.draririo.app.R.layout.locate_view_center, LAYOUT_LOCATEVIEWCENTER);
    layoutCodes.put(com.draririo.app.R.layout.map_contacts_layout, LAYOUT_MAPCONTACTSLAYOUT);
    layoutCodes.put(com.draririo.app.R.layout.map_user_detail_layout, LAYOUT_MAPUSERDETAILLAYOUT);
    // Each nim_ layout has its own resource id, so every left and right variant needs its own put.
    // Dropping one would make getDataBinder return null for that side only, while its partner
    // keeps working.
    layoutCodes.put(com.draririo.app.R.layout.nim_input_panel_layout, LAYOUT_NIMINPUTPANELLAYOUT);
    layoutCodes.put(com.draririo.app.R.layout.nim_input_panel_record_layout, LAYOUT_NIMINPUTPANELRECORDLAYOUT);
    layoutCodes.put(com.draririo.app.R.layout.nim_item_audio_left, LAYOUT_NIMITEMAUDIOLEFT);
    layoutCodes.put(com.draririo.app.R.layout.nim_item_audio_right, LAYOUT_NIMITEMAUDIORIGHT);
    layoutCodes.put(com.draririo.app.R.layout.nim_item_image_left, LAYOUT_NIMITEMIMAGELEFT);
    layoutCodes.put(com.draririo.app.R.layout.nim_item_image_right, LAYOUT_NIMITEMIMAGERIGHT);
    layoutCodes.put(com.draririo.app.R.layout.nim_item_text_left, LAYOUT_NIMITEMTEXTLEFT);
    layoutCodes.put(com.draririo.app.R.layout.nim_item_text_right, LAYOUT_NIMITEMTEXTRIGHT);
    layoutCodes.put(com.draririo.app.R.layout.nim_item_tip, LAYOUT_NIMITEMTIP);
    layoutCodes.put(com.draririo.app.R.layout.nim_item_unknow_left, LAYOUT_NIMITEMUNKNOWLEFT);
    layoutCodes.put(com.draririo.app.R.layout.nim_item_unknow_right, LAYOUT_NIMITEMUNKNOWRIGHT);
    layoutCodes.put(com.draririo.app.R.layout.nim_item_video_left, LAYOUT_NIMITEMVIDEOLEFT);
    layoutCodes.put(com.draririo.app.R.layout.nim_item_video_right, LAYOUT_NIMITEMVIDEORIGHT);
    layoutCodes.put(com.draririo.app.R.layout.nim_no_vip_footer, LAYOUT_NIMNOVIPFOOTER);
    layoutCodes.put(com.draririo.app.R.layout.nim_qq_tip_view, LAYOUT_NIMQQTIPVIEW);
    layoutCodes.put(com.draririo.app.R.layout.phone_code, LAYOUT_PHONECODE);
    layoutCodes.put(com.draririo.app.R.layout.popupwindow_invite_users, LAYOUT_POPUPWINDOWINVITEUSERS);
    layoutCodes.put(com.draririo.app.R.layout.popupwindow_sign_vip_tip, LAYOUT_POPUPWINDOWSIGNVIPTIP);
    layoutCodes.put(com.draririo.app.R.layout.self_marker_view, LAYOUT_SELFMARKERVIEW);
    layoutCodes.put(com.draririo.app.R.layout.track_marker_view, LAYOUT_TRACKMARKERVIEW);
    layoutCodes.put(com.draririo.app.R.layout.user_battery_marker_view, LAYOUT_USERBATTERYMARKERVIEW);
    layoutCodes.put(com.draririo.app.R.layout.user_location_update_marker_view, LAYOUT_USERLOCATIONUPDATEMARKERVIEW);
    layoutCodes.put(com.draririo.app.R.layout.user_low_precision_marker_view, LAYOUT_USERLOWPRECISIONMARKERVIEW);
    layoutCodes.put(com.draririo.app.R.layout.user_marker_view, LAYOUT_USERMARKERVIEW);
    layoutCodes.put(com.draririo.app.R.layout.user_no_location_permission_marker_view, LAYOUT_USERNOLOCATIONPERMISSIONMARKERVIEW);
    layoutCodes.put(com.draririo.app.R.layout.user_no_notification_marker_view, LAYOUT_USERNONOTIFICATIONMARKERVIEW);
    layoutCodes.put(com.draririo.app.R.layout.user_simple_marker_view, LAYOUT_USERSIMPLEMARKERVIEW);
    layoutCodes.put(com.draririo.app.R.layout.vip_sign_in_progress, LAYOUT_VIPSIGNINPROGRESS);
    // The data migration layout is registered last, with code 159. The order of puts does not
    // matter to SparseIntArray, which inserts each key in sorted position, so this entry behaves
    // as it would anywhere in the block.
    layoutCodes.put(com.draririo.app.R.layout.activity_data_migration, LAYOUT_ACTIVITYDATAMIGRATION);
  }

  /**
   * Returns the mappers of three library modules so the data binding library can consult them
   * alongside this one. A fresh list is built on every call, so callers may keep or change it
   * without affecting later calls. Layout ids that belong to those modules are not in layoutCodes,
   * so getDataBinder here returns null for them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three adds that follow, so the list never grows inside
    // this method.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The mapper of the data binding library's base adapters module comes first in the returned
    // list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This mapper and the next come from the binding collection adapter library, one for its core
    // module and one for its RecyclerView module. All three classes share the simple name
    // DataBinderMapperImpl, with this class as well, which is why each one is written with its
    // full package name.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The resource id is first turned into a local code;
   * 0 means the layout is not registered here, and the method returns null. For a registered
   * layout the view must carry a tag equal to the one string expected for that layout, otherwise
   * an exception is thrown. Example: layoutId R.layout.dialog_nav gives code 90, and a root tagged
   * "layout/dialog_nav_0" yields a new DialogNavBindingImpl. The component argument is passed
   * unchanged to the binding constructor and is never read here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown id, SparseIntArray.get returns its default of 0 instead of throwing, so this
    // line cannot fail for any int, including 0 or negative values.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only registered layouts go past this test. For an id from another module the method goes
    // straight to return null without touching the view, so in that case even a null view is never
    // dereferenced.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused both for the comparison in the chosen branch and for the
      // exception message.
      final Object tag = view.getTag();
      // The tag is the only evidence that the view really came from the layout named by layoutId,
      // so a registered layout whose root has no tag is treated as an error rather than a null
      // result. This check runs before the switch, so it covers every registered code at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each branch compares the tag with one literal and then either returns a new binding or
      // throws. No path inside a case can reach the next case, since every one ends in return or
      // throw, so the order of the cases has no effect on the result.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_ABOUT_ZAI: {
          // equals is called on the string literal rather than on tag, so a tag of any type is
          // handled: a non-String tag such as an Integer simply compares false and leads to the
          // exception below instead of a ClassCastException.
          if ("layout/activity_about_zai_0".equals(tag)) {
            return new ActivityAboutZaiBindingImpl(component, view);
          }
          // The message embeds the received tag through string concatenation, which uses its
          // toString. tag cannot be null here because that case was rejected before the switch.
          // For example, a root tagged "layout/activity_ad_0" passed with
          // R.layout.activity_about_zai reaches this line, and the message reports that tag.
          throw new IllegalArgumentException("The tag for activity_about_zai is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_AD: {
          if ("layout/activity_ad_0".equals(tag)) {
            return new ActivityAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_ADD_FRIEND: {
          if ("layout/activity_add_friend_0".equals(tag)) {
            return new ActivityAddFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_ADD_INVITE_FRIEND: {
          if ("layout/activity_add_invite_friend_0".equals(tag)) {
            return new ActivityAddInviteFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_invite_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_ALIAS_SET: {
          if ("layout/activity_alias_set_0".equals(tag)) {
            return new ActivityAliasSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alias_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_APP_FREEZING: {
          if ("layout/activity_app_freezing_0".equals(tag)) {
            return new ActivityAppFreezingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_freezing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_BACKGROUND_MANAGEMENT: {
          if ("layout/activity_background_management_0".equals(tag)) {
            return new ActivityBackgroundManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_background_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_BASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_BATTERY_OPT: {
          if ("layout/activity_battery_opt_0".equals(tag)) {
            return new ActivityBatteryOptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_opt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_BUY_MEMBER: {
          if ("layout/activity_buy_member_0".equals(tag)) {
            return new ActivityBuyMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_CHATISNOTFRIEND: {
          if ("layout/activity_chat_is_not_friend_0".equals(tag)) {
            return new ActivityChatIsNotFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_is_not_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_CHATMSG: {
          if ("layout/activity_chat_msg_0".equals(tag)) {
            return new ActivityChatMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DEMONSTRATE: {
          if ("layout/activity_demonstrate_0".equals(tag)) {
            return new ActivityDemonstrateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_demonstrate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_ENTERINVITECODE: {
          if ("layout/activity_enter_invite_code_0".equals(tag)) {
            return new ActivityEnterInviteCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enter_invite_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_EXACTALARMOPT: {
          if ("layout/activity_exact_alarm_opt_0".equals(tag)) {
            return new ActivityExactAlarmOptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exact_alarm_opt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FRIENDDELETE: {
          if ("layout/activity_friend_delete_0".equals(tag)) {
            return new ActivityFriendDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FRIENDREQUEST: {
          if ("layout/activity_friend_request_0".equals(tag)) {
            return new ActivityFriendRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FRIENDUNBLOCK: {
          if ("layout/activity_friend_unblock_0".equals(tag)) {
            return new ActivityFriendUnblockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_unblock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_HIGHPOWER: {
          if ("layout/activity_high_power_0".equals(tag)) {
            return new ActivityHighPowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_high_power is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_IGNOREBATTERYOPT: {
          if ("layout/activity_ignore_battery_opt_0".equals(tag)) {
            return new ActivityIgnoreBatteryOptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ignore_battery_opt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_INPUTLOCATORID: {
          if ("layout/activity_input_locator_id_0".equals(tag)) {
            return new ActivityInputLocatorIdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_locator_id is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_INPUTLOCATORPASSWORD: {
          if ("layout/activity_input_locator_password_0".equals(tag)) {
            return new ActivityInputLocatorPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_locator_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_INTRO: {
          if ("layout/activity_intro_0".equals(tag)) {
            return new ActivityIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_INVITEADDFRIEND: {
          if ("layout/activity_invite_add_friend_0".equals(tag)) {
            return new ActivityInviteAddFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_add_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_LOCATIONREMINDER: {
          if ("layout/activity_location_reminder_0".equals(tag)) {
            return new ActivityLocationReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_LOCATIONREMINDERADD: {
          if ("layout/activity_location_reminder_add_0".equals(tag)) {
            return new ActivityLocationReminderAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_reminder_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_LOCATIONREMINDERSEARCH: {
          if ("layout/activity_location_reminder_search_0".equals(tag)) {
            return new ActivityLocationReminderSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_reminder_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_LOCKEDBACKGROUDPAGE: {
          if ("layout/activity_locked_backgroud_page_0".equals(tag)) {
            return new ActivityLockedBackgroudPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_locked_backgroud_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_LOCKEDCLEARAPP: {
          if ("layout/activity_locked_clear_app_0".equals(tag)) {
            return new ActivityLockedClearAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_locked_clear_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_LOGOFF: {
          if ("layout/activity_log_off_0".equals(tag)) {
            return new ActivityLogOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_off is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_LOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Full trace: getLayoutId("layout/activity_main_0") returns R.layout.activity_main;
        // passing that id back into this method gives code 33 from layoutCodes, lands in this
        // branch, matches the same tag string, and returns a new ActivityMainBindingImpl. The two
        // lookups agree only while the literal here and the key in layoutIdsByTag stay identical.
        case  LAYOUT_ACTIVITY_MAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // This branch and the next accept different tags, so the two main-screen variants cannot
        // be swapped by mistake. Only the root inflated from the matching file passes the
        // comparison, and the other variant's root ends in IllegalArgumentException.
        case  LAYOUT_ACTIVITY_MAINHUAWEIMAP: {
          if ("layout/activity_main_huawei_map_0".equals(tag)) {
            return new ActivityMainHuaweiMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_huawei_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MAINMAPBOX: {
          if ("layout/activity_main_mapbox_0".equals(tag)) {
            return new ActivityMainMapboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_mapbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MAPANDLOCATIONOPTION: {
          if ("layout/activity_map_and_location_option_0".equals(tag)) {
            return new ActivityMapAndLocationOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_and_location_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MAPSETTING: {
          if ("layout/activity_map_setting_0".equals(tag)) {
            return new ActivityMapSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MEMBERMANAGEMENT: {
          if ("layout/activity_member_management_0".equals(tag)) {
            return new ActivityMemberManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MEMORYNOTCHECK: {
          if ("layout/activity_memory_not_check_0".equals(tag)) {
            return new ActivityMemoryNotCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_memory_not_check is invalid. Received: " + tag);
        }
        // Codes 40 and 41 are the two track-screen layouts. Their tags share the prefix
        // "layout/activity_new_track", but equals compares whole strings, so neither branch
        // accepts the other's tag.
        case  LAYOUT_ACTIVITY_NEWTRACK: {
          if ("layout/activity_new_track_0".equals(tag)) {
            return new ActivityNewTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_track is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_NEWTRACKMAPBOX: {
          if ("layout/activity_new_track_mapbox_0".equals(tag)) {
            return new ActivityNewTrackMapboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_track_mapbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_NOTMONITOREDAPP: {
          if ("layout/activity_not_monitored_app_0".equals(tag)) {
            return new ActivityNotMonitoredAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_not_monitored_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_NOTSUPPORTPHONE: {
          if ("layout/activity_not_support_phone_0".equals(tag)) {
            return new ActivityNotSupportPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_not_support_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_NOTIFICATIONSET: {
          if ("layout/activity_notification_set_0".equals(tag)) {
            return new ActivityNotificationSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PERMISSIONREQUEST: {
          if ("layout/activity_permission_request_0".equals(tag)) {
            return new ActivityPermissionRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_POWERPROTECTION: {
          if ("layout/activity_power_protection_0".equals(tag)) {
            return new ActivityPowerProtectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_protection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_POWERSAVINGSTRATEGY: {
          if ("layout/activity_power_saving_strategy_0".equals(tag)) {
            return new ActivityPowerSavingStrategyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_saving_strategy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_REPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SCANLOCATORQRCODE: {
          if ("layout/activity_scan_locator_qrcode_0".equals(tag)) {
            return new ActivityScanLocatorQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_locator_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SELECTCOUNTRYCODE: {
          if ("layout/activity_select_country_code_0".equals(tag)) {
            return new ActivitySelectCountryCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_country_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SELECTFRIENDSASSIGNMEMEBER: {
          if ("layout/activity_select_friends_assign_memeber_0".equals(tag)) {
            return new ActivitySelectFriendsAssignMemeberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_friends_assign_memeber is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SELFSTARTSET: {
          if ("layout/activity_self_start_set_0".equals(tag)) {
            return new ActivitySelfStartSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_self_start_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SELFSTARTSTATEMENT: {
          if ("layout/activity_self_start_statement_0".equals(tag)) {
            return new ActivitySelfStartStatementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_self_start_statement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SETLOCATORPASSWORD: {
          if ("layout/activity_set_locator_password_0".equals(tag)) {
            return new ActivitySetLocatorPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_locator_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SHARELOCATE: {
          if ("layout/activity_share_locate_0".equals(tag)) {
            return new ActivityShareLocateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_locate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SLEEPNETWORKING: {
          if ("layout/activity_sleep_networking_0".equals(tag)) {
            return new ActivitySleepNetworkingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sleep_networking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // Exact matching matters here as well. A root tagged "layout/activity_track_detail_0"
        // passed with R.layout.activity_track fails this comparison and throws, although its tag
        // begins with the same text as the expected one.
        case  LAYOUT_ACTIVITY_TRACK: {
          if ("layout/activity_track_0".equals(tag)) {
            return new ActivityTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_track is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_TRACKDETAIL: {
          if ("layout/activity_track_detail_0".equals(tag)) {
            return new ActivityTrackDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_track_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_USERBIRTHSET: {
          if ("layout/activity_user_birth_set_0".equals(tag)) {
            return new ActivityUserBirthSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_birth_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_USERHEADIMGSET: {
          if ("layout/activity_user_headimg_set_0".equals(tag)) {
            return new ActivityUserHeadimgSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_headimg_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_USERNAMESET: {
          if ("layout/activity_user_name_set_0".equals(tag)) {
            return new ActivityUserNameSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_name_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_USERSEARCH: {
          if ("layout/activity_user_search_0".equals(tag)) {
            return new ActivityUserSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_USERSEARCHRESULT: {
          if ("layout/activity_user_search_result_0".equals(tag)) {
            return new ActivityUserSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_search_result is invalid. Received: " + tag);
        }
        // activity_user_set, activity_user_search and activity_user_search_result each have their
        // own code (65, 63 and 64) and their own binding class, so the resource id the caller
        // passes decides which class is built, and the tag only confirms that choice.
        case  LAYOUT_ACTIVITY_USERSET: {
          if ("layout/activity_user_set_0".equals(tag)) {
            return new ActivityUserSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_VIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_VIPCENTER: {
          if ("layout/activity_vip_center_0".equals(tag)) {
            return new ActivityVipCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_WEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // The binding constructor receives the caller's component and the tagged root. Nothing is
        // inflated in this method: the view hierarchy must already exist, and the binding is built
        // over it.
        case  LAYOUT_ADDFRIENDDIALOGBGLAYOUT: {
          if ("layout/add_friend_dialog_bg_layout_0".equals(tag)) {
            return new AddFriendDialogBgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_friend_dialog_bg_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATMSGSTATUSVIEW: {
          if ("layout/chat_msg_status_view_0".equals(tag)) {
            return new ChatMsgStatusViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_msg_status_view is invalid. Received: " + tag);
        }
        // The first dialog branch. Dialog layouts reach here with whatever DataBindingComponent
        // the caller supplied, which may differ from the one used for activities, since this class
        // only passes the component through.
        case  LAYOUT_DIALOGADDFRIEND: {
          if ("layout/dialog_add_friend_0".equals(tag)) {
            return new DialogAddFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGASSIGNMANAGEMENT: {
          if ("layout/dialog_assign_management_0".equals(tag)) {
            return new DialogAssignManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_assign_management is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBINDLOCATORPRIVACY: {
          if ("layout/dialog_bind_locator_privacy_0".equals(tag)) {
            return new DialogBindLocatorPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bind_locator_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBUYVIPRESULT: {
          if ("layout/dialog_buy_vip_result_0".equals(tag)) {
            return new DialogBuyVipResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_buy_vip_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCAMERA: {
          if ("layout/dialog_camera_0".equals(tag)) {
            return new DialogCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCAPTCHAVERIFY: {
          if ("layout/dialog_captcha_verify_0".equals(tag)) {
            return new DialogCaptchaVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_captcha_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEPAY: {
          if ("layout/dialog_choose_pay_0".equals(tag)) {
            return new DialogChoosePayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_pay is invalid. Received: " + tag);
        }
        // dialog_custom (78) and dialog_custom_result (79) are separate layouts. A root from the
        // result layout passed with the dialog_custom id fails here, because
        // "layout/dialog_custom_result_0" is not equal to "layout/dialog_custom_0".
        case  LAYOUT_DIALOGCUSTOM: {
          if ("layout/dialog_custom_0".equals(tag)) {
            return new DialogCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMRESULT: {
          if ("layout/dialog_custom_result_0".equals(tag)) {
            return new DialogCustomResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEFRIEND: {
          if ("layout/dialog_delete_friend_0".equals(tag)) {
            return new DialogDeleteFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGERRORINVITECODE: {
          if ("layout/dialog_error_invite_code_0".equals(tag)) {
            return new DialogErrorInviteCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_error_invite_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINTOVIPCENTER: {
          if ("layout/dialog_into_vip_center_0".equals(tag)) {
            return new DialogIntoVipCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_into_vip_center is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINTRO: {
          if ("layout/dialog_intro_0".equals(tag)) {
            return new DialogIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCATIONREMINDER: {
          if ("layout/dialog_location_reminder_0".equals(tag)) {
            return new DialogLocationReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_location_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCATIONREMINDERLIMIT: {
          if ("layout/dialog_location_reminder_limit_0".equals(tag)) {
            return new DialogLocationReminderLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_location_reminder_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCATOROPERATE: {
          if ("layout/dialog_locator_operate_0".equals(tag)) {
            return new DialogLocatorOperateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_locator_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOWPRECISION: {
          if ("layout/dialog_low_precision_0".equals(tag)) {
            return new DialogLowPrecisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_low_precision is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMAPPERMISSIONDISMISS: {
          if ("layout/dialog_map_permission_dismiss_0".equals(tag)) {
            return new DialogMapPermissionDismissBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_map_permission_dismiss is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMBERMANAGEMENT: {
          if ("layout/dialog_member_management_0".equals(tag)) {
            return new DialogMemberManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_member_management is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNAV: {
          if ("layout/dialog_nav_0".equals(tag)) {
            return new DialogNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNONOTIFICATION: {
          if ("layout/dialog_no_notification_0".equals(tag)) {
            return new DialogNoNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_no_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOUPDATE: {
          if ("layout/dialog_no_update_0".equals(tag)) {
            return new DialogNoUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_no_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFYPERMISSION: {
          if ("layout/dialog_notify_permission_0".equals(tag)) {
            return new DialogNotifyPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notify_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPENADMODE: {
          if ("layout/dialog_open_ad_mode_0".equals(tag)) {
            return new DialogOpenAdModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_ad_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPARTNEROFFLINE: {
          if ("layout/dialog_partner_offline_0".equals(tag)) {
            return new DialogPartnerOfflineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_partner_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONREQUEST: {
          if ("layout/dialog_permission_request_0".equals(tag)) {
            return new DialogPermissionRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_request is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONTIP: {
          if ("layout/dialog_permission_tip_0".equals(tag)) {
            return new DialogPermissionTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCORE: {
          if ("layout/dialog_score_0".equals(tag)) {
            return new DialogScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_score is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCORERESULT: {
          if ("layout/dialog_score_result_0".equals(tag)) {
            return new DialogScoreResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_score_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHUTDOWNLOCATOR: {
          if ("layout/dialog_shutdown_locator_0".equals(tag)) {
            return new DialogShutdownLocatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_shutdown_locator is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGNEVERYDAYTIP: {
          if ("layout/dialog_sign_everyday_tip_0".equals(tag)) {
            return new DialogSignEverydayTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_everyday_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUBSCRIBECONFIRM: {
          if ("layout/dialog_subscribe_confirm_0".equals(tag)) {
            return new DialogSubscribeConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_subscribe_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSWITCHLOCATORMODE: {
          if ("layout/dialog_switch_locator_mode_0".equals(tag)) {
            return new DialogSwitchLocatorModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_switch_locator_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNBINDLOCATOR: {
          if ("layout/dialog_unbind_locator_0".equals(tag)) {
            return new DialogUnbindLocatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unbind_locator is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNBLOCKFRIEND: {
          if ("layout/dialog_unblock_friend_0".equals(tag)) {
            return new DialogUnblockFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unblock_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATE: {
          if ("layout/dialog_update_0".equals(tag)) {
            return new DialogUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPNEWRULETIP: {
          if ("layout/dialog_vip_new_rule_tip_0".equals(tag)) {
            return new DialogVipNewRuleTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_new_rule_tip is invalid. Received: " + tag);
        }
        // The first list-item branch. When rows are recycled, each freshly inflated row view
        // arrives here with its own tag, so the comparison runs once per new row, not once per
        // list.
        case  LAYOUT_ITEMBLOCKFRIENDS: {
          if ("layout/item_block_friends_0".equals(tag)) {
            return new ItemBlockFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_block_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTS: {
          if ("layout/item_contacts_0".equals(tag)) {
            return new ItemContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELETEFRIENDS: {
          if ("layout/item_delete_friends_0".equals(tag)) {
            return new ItemDeleteFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_delete_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRIENDSMEMBERMANAGEMENT: {
          if ("layout/item_friends_member_management_0".equals(tag)) {
            return new ItemFriendsMemberManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_friends_member_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTRO: {
          if ("layout/item_intro_0".equals(tag)) {
            return new ItemIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVITEUSER: {
          if ("layout/item_invite_user_0".equals(tag)) {
            return new ItemInviteUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invite_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCATIONREMINDER: {
          if ("layout/item_location_reminder_0".equals(tag)) {
            return new ItemLocationReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_location_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCATIONREMINDERSEARCH: {
          if ("layout/item_location_reminder_search_0".equals(tag)) {
            return new ItemLocationReminderSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_location_reminder_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMBERCOMBLAYOUT: {
          if ("layout/item_member_comb_layout_0".equals(tag)) {
            return new ItemMemberCombLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_member_comb_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTCOUNTRYCODE: {
          if ("layout/item_select_country_code_0".equals(tag)) {
            return new ItemSelectCountryCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_country_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTFRIENDSASSIGNMEMEBER: {
          if ("layout/item_select_friends_assign_memeber_0".equals(tag)) {
            return new ItemSelectFriendsAssignMemeberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_friends_assign_memeber is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACKFOOT: {
          if ("layout/item_track_foot_0".equals(tag)) {
            return new ItemTrackFootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_track_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACKHEAD: {
          if ("layout/item_track_head_0".equals(tag)) {
            return new ItemTrackHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_track_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACKMOTIONTRACK: {
          if ("layout/item_track_motion_track_0".equals(tag)) {
            return new ItemTrackMotionTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_track_motion_track is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRACKSTAYTRACK: {
          if ("layout/item_track_stay_track_0".equals(tag)) {
            return new ItemTrackStayTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_track_stay_track is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPCOMBOLAYOUT: {
          if ("layout/item_vip_combo_layout_0".equals(tag)) {
            return new ItemVipComboLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_combo_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPRIGHT: {
          if ("layout/item_vip_right_0".equals(tag)) {
            return new ItemVipRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPRIGHTOFVIPCENTER: {
          if ("layout/item_vip_right_of_vip_center_0".equals(tag)) {
            return new ItemVipRightOfVipCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_right_of_vip_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZAIMOJI: {
          if ("layout/item_zaimoji_0".equals(tag)) {
            return new ItemZaimojiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zaimoji is invalid. Received: " + tag);
        }
        // locate_view_bottom (127) and locate_view_center (128) are registered like every other
        // layout; a view from either one is accepted only under its own resource id.
        case  LAYOUT_LOCATEVIEWBOTTOM: {
          if ("layout/locate_view_bottom_0".equals(tag)) {
            return new LocateViewBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for locate_view_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATEVIEWCENTER: {
          if ("layout/locate_view_center_0".equals(tag)) {
            return new LocateViewCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for locate_view_center is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPCONTACTSLAYOUT: {
          if ("layout/map_contacts_layout_0".equals(tag)) {
            return new MapContactsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_contacts_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPUSERDETAILLAYOUT: {
          if ("layout/map_user_detail_layout_0".equals(tag)) {
            return new MapUserDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_user_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMINPUTPANELLAYOUT: {
          if ("layout/nim_input_panel_layout_0".equals(tag)) {
            return new NimInputPanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_input_panel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMINPUTPANELRECORDLAYOUT: {
          if ("layout/nim_input_panel_record_layout_0".equals(tag)) {
            return new NimInputPanelRecordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_input_panel_record_layout is invalid. Received: " + tag);
        }
        // The first of the nim_ left and right pairs. Passing R.layout.nim_item_audio_left with a
        // row tagged "layout/nim_item_audio_right_0" throws here, so the adapter's view-type
        // choice and the id it passes must agree.
        case  LAYOUT_NIMITEMAUDIOLEFT: {
          if ("layout/nim_item_audio_left_0".equals(tag)) {
            return new NimItemAudioLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_audio_left is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMAUDIORIGHT: {
          if ("layout/nim_item_audio_right_0".equals(tag)) {
            return new NimItemAudioRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_audio_right is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMIMAGELEFT: {
          if ("layout/nim_item_image_left_0".equals(tag)) {
            return new NimItemImageLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_image_left is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMIMAGERIGHT: {
          if ("layout/nim_item_image_right_0".equals(tag)) {
            return new NimItemImageRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_image_right is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMTEXTLEFT: {
          if ("layout/nim_item_text_left_0".equals(tag)) {
            return new NimItemTextLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_text_left is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMTEXTRIGHT: {
          if ("layout/nim_item_text_right_0".equals(tag)) {
            return new NimItemTextRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_text_right is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMTIP: {
          if ("layout/nim_item_tip_0".equals(tag)) {
            return new NimItemTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMUNKNOWLEFT: {
          if ("layout/nim_item_unknow_left_0".equals(tag)) {
            return new NimItemUnknowLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_unknow_left is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMUNKNOWRIGHT: {
          if ("layout/nim_item_unknow_right_0".equals(tag)) {
            return new NimItemUnknowRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_unknow_right is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMVIDEOLEFT: {
          if ("layout/nim_item_video_left_0".equals(tag)) {
            return new NimItemVideoLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_video_left is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMITEMVIDEORIGHT: {
          if ("layout/nim_item_video_right_0".equals(tag)) {
            return new NimItemVideoRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_item_video_right is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMNOVIPFOOTER: {
          if ("layout/nim_no_vip_footer_0".equals(tag)) {
            return new NimNoVipFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_no_vip_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_NIMQQTIPVIEW: {
          if ("layout/nim_qq_tip_view_0".equals(tag)) {
            return new NimQqTipViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nim_qq_tip_view is invalid. Received: " + tag);
        }
        // phone_code (146) is matched the same way as the screen layouts, so a root from this
        // layout that has lost its tag, for example because other code overwrote it with setTag,
        // is rejected before the switch.
        case  LAYOUT_PHONECODE: {
          if ("layout/phone_code_0".equals(tag)) {
            return new PhoneCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_code is invalid. Received: " + tag);
        }
        // Popup window layouts (147 and 148) go through the same single-view path. The popup's
        // root view must be the one passed in, since only the root carries the tag this branch
        // checks.
        case  LAYOUT_POPUPWINDOWINVITEUSERS: {
          if ("layout/popupwindow_invite_users_0".equals(tag)) {
            return new PopupwindowInviteUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupwindow_invite_users is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWSIGNVIPTIP: {
          if ("layout/popupwindow_sign_vip_tip_0".equals(tag)) {
            return new PopupwindowSignVipTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupwindow_sign_vip_tip is invalid. Received: " + tag);
        }
        // The first marker_view branch. Each marker layout from 149 to 157 has its own binding
        // class, so a marker view is always paired with the class built for its own file.
        case  LAYOUT_SELFMARKERVIEW: {
          if ("layout/self_marker_view_0".equals(tag)) {
            return new SelfMarkerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for self_marker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TRACKMARKERVIEW: {
          if ("layout/track_marker_view_0".equals(tag)) {
            return new TrackMarkerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for track_marker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_USERBATTERYMARKERVIEW: {
          if ("layout/user_battery_marker_view_0".equals(tag)) {
            return new UserBatteryMarkerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_battery_marker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLOCATIONUPDATEMARKERVIEW: {
          if ("layout/user_location_update_marker_view_0".equals(tag)) {
            return new UserLocationUpdateMarkerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_location_update_marker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLOWPRECISIONMARKERVIEW: {
          if ("layout/user_low_precision_marker_view_0".equals(tag)) {
            return new UserLowPrecisionMarkerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_low_precision_marker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMARKERVIEW: {
          if ("layout/user_marker_view_0".equals(tag)) {
            return new UserMarkerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_marker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_USERNOLOCATIONPERMISSIONMARKERVIEW: {
          if ("layout/user_no_location_permission_marker_view_0".equals(tag)) {
            return new UserNoLocationPermissionMarkerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_no_location_permission_marker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_USERNONOTIFICATIONMARKERVIEW: {
          if ("layout/user_no_notification_marker_view_0".equals(tag)) {
            return new UserNoNotificationMarkerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_no_notification_marker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSIMPLEMARKERVIEW: {
          if ("layout/user_simple_marker_view_0".equals(tag)) {
            return new UserSimpleMarkerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_simple_marker_view is invalid. Received: " + tag);
        }
        // The last branch of the alphabetical run, code 158. Its shape is the model for any new
        // case: compare one tag literal, construct one binding, otherwise throw with the received
        // tag.
        case  LAYOUT_VIPSIGNINPROGRESS: {
          if ("layout/vip_sign_in_progress_0".equals(tag)) {
            return new VipSignInProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_sign_in_progress is invalid. Received: " + tag);
        }
        // Code 159, for the data migration layout, follows the same pattern as the other branches.
        // Its tag literal must match the key added last in layoutIdsByTag, or getLayoutId and this
        // method would disagree about the layout.
        case  LAYOUT_ACTIVITYDATAMIGRATION: {
          if ("layout/activity_data_migration_0".equals(tag)) {
            return new ActivityDataMigrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_migration is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unregistered ids, and also for a registered code that has no case in the switch.
    // A null result, rather than an exception, marks the layout as one this mapper does not
    // handle.
    return null;
  }

  /**
   * Returns the variable name for a numeric binding id. The lookup table sits in a nested class,
   * so it is built the first time this method runs. Example: 7 gives "viewModel"; 8, or any id not
   * put in the table, gives null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The result is returned as it is, so callers receive null for unknown ids and must handle
    // that themselves.
    String localizedId = BrIdLookup.brNames.get(localId);
    return localizedId;
  }

  /**
   * Maps a root tag string back to its resource id, the inverse of the tag check in getDataBinder.
   * Example: "layout/dialog_nav_0" gives R.layout.dialog_nav, while "layout/dialog_nav_1", an
   * empty string, or null all give 0, which layoutCodes also treats as unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null keeps the lookup from running at all and yields the same 0 that an
    // unknown tag gets, so callers need only one test for "not found".
    if (tag == null) {
      return 0;
    }
    // The first call that gets here triggers initialization of LayoutIdLookup, so the hash map is
    // filled then and not when this class is loaded. The JVM runs that static block once, even if
    // several threads arrive at the same time.
    Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    // get returns null for an unknown tag, and unboxing that null would throw
    // NullPointerException, so the null test comes before the conversion to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant of getDataBinder for a layout whose content arrives as an array of views. A null or
   * empty array returns null. For a registered layout only views[0] is examined, and it must carry
   * a tag, or a RuntimeException is thrown. No layout code is matched to a binding class in this
   * method, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This test guards the views[0] access below: without it an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array would throw NullPointerException.
    if (views == null || views.length == 0) {
      return null;
    }
    // The same layoutCodes lookup as in the single-view method, so an id from another module skips
    // the tag check and goes straight to the null return.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first element's tag is read; the other elements of the array are never inspected.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unregistered ids and, once the tag check passes, for registered ones.
    return null;
  }

  /**
   * Holds the id-to-name table behind convertBrIdToString. As a nested class it is initialized on
   * first access to brNames, not when the outer class loads, and because it is private only this
   * file can read the table.
   */
  private static class BrIdLookup {
    /**
     * Ids here are dense from 0 to 7, and SparseArray stores them in sorted key order. The
     * constructor argument is an initial capacity that matches the eight puts below.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(8);

    static {
      // Id 0 is named "_all", the id the data binding library reserves for a change to every
      // property at once. Ids 1 to 7 name the binding variables in alphabetical order.
      brNames.put(0, "_all");
      brNames.put(1, "dialog");
      brNames.put(2, "entity");
      brNames.put(3, "inputPanel");
      brNames.put(4, "isShowBig");
      brNames.put(5, "mapUserEntity");
      brNames.put(6, "popupwindow");
      brNames.put(7, "viewModel");
    }
  }

  /**
   * Holds the tag-to-resource-id map behind getLayoutId, built when getLayoutId first reaches it.
   * Its keys are the same literals the switch in getDataBinder compares against, so the two must
   * be edited together when a layout is renamed or added.
   */
  private static class LayoutIdLookup {
    /**
     * A HashMap gives constant-time lookup by tag string. The constructor argument is only an
     * initial capacity, and the map resizes itself if more entries are added than that capacity
     * allows for.
     */
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(158);

    static {
      // Each key is exactly the tag a branch of getDataBinder accepts. For instance
      // "layout/activity_about_zai_0" here matches the literal in the first case, so getLayoutId
      // on that tag gives an id that getDataBinder maps to code 1.
      layoutIdsByTag.put("layout/activity_about_zai_0", com.draririo.app.R.layout.activity_about_zai);
      layoutIdsByTag.put("layout/activity_ad_0", com.draririo.app.R.layout.activity_ad);
      layoutIdsByTag.put("layout/activity_add_friend_0", com.draririo.app.R.layout.activity_add_friend);
      layoutIdsByTag.put("layout/activity_add_invite_friend_0", com.draririo.app.R.layout.activity_add_invite_friend);
      layoutIdsByTag.put("layout/activity_alias_set_0", com.draririo.app.R.layout.activity_alias_set);
      layoutIdsByTag.put("layout/activity_app_freezing_0", com.draririo.app.R.layout.activity_app_freezing);
      layoutIdsByTag.put("layout/activity_background_management_0", com.draririo.app.R.layout.activity_background_management);
      layoutIdsByTag.put("layout/activity_base_0", com.draririo.app.R.layout.activity_base);
      layoutIdsByTag.put("layout/activity_battery_opt_0", com.draririo.app.R.layout.activity_battery_opt);
      layoutIdsByTag.put("layout/activity_buy_member_0", com.draririo.app.R.layout.activity_buy_member);
      layoutIdsByTag.put("layout/activity_chat_is_not_friend_0", com.draririo.app.R.layout.activity_chat_is_not_friend);
      layoutIdsByTag.put("layout/activity_chat_msg_0", com.draririo.app.R.layout.activity_chat_msg);
      layoutIdsByTag.put("layout/activity_demonstrate_0", com.draririo.app.R.layout.activity_demonstrate);
      layoutIdsByTag.put("layout/activity_enter_invite_code_0", com.draririo.app.R.layout.activity_enter_invite_code);
      layoutIdsByTag.put("layout/activity_exact_alarm_opt_0", com.draririo.app.R.layout.activity_exact_alarm_opt);
      layoutIdsByTag.put("layout/activity_feedback_0", com.draririo.app.R.layout.activity_feedback);
      layoutIdsByTag.put("layout/activity_friend_delete_0", com.draririo.app.R.layout.activity_friend_delete);
      layoutIdsByTag.put("layout/activity_friend_request_0", com.draririo.app.R.layout.activity_friend_request);
      layoutIdsByTag.put("layout/activity_friend_unblock_0", com.draririo.app.R.layout.activity_friend_unblock);
      layoutIdsByTag.put("layout/activity_high_power_0", com.draririo.app.R.layout.activity_high_power);
      layoutIdsByTag.put("layout/activity_ignore_battery_opt_0", com.draririo.app.R.layout.activity_ignore_battery_opt);
      layoutIdsByTag.put("layout/activity_input_locator_id_0", com.draririo.app.R.layout.activity_input_locator_id);
      layoutIdsByTag.put("layout/activity_input_locator_password_0", com.draririo.app.R.layout.activity_input_locator_password);
      layoutIdsByTag.put("layout/activity_intro_0", com.draririo.app.R.layout.activity_intro);
      layoutIdsByTag.put("layout/activity_invite_add_friend_0", com.draririo.app.R.layout.activity_invite_add_friend);
      layoutIdsByTag.put("layout/activity_location_reminder_0", com.draririo.app.R.layout.activity_location_reminder);
      layoutIdsByTag.put("layout/activity_location_reminder_add_0", com.draririo.app.R.layout.activity_location_reminder_add);
      layoutIdsByTag.put("layout/activity_location_reminder_search_0", com.draririo.app.R.layout.activity_location_reminder_search);
      layoutIdsByTag.put("layout/activity_locked_backgroud_page_0", com.draririo.app.R.layout.activity_locked_backgroud_page);
      layoutIdsByTag.put("layout/activity_locked_clear_app_0", com.draririo.app.R.layout.activity_locked_clear_app);
      layoutIdsByTag.put("layout/activity_log_off_0", com.draririo.app.R.layout.activity_log_off);
      layoutIdsByTag.put("layout/activity_login_0", com.draririo.app.R.layout.activity_login);
      layoutIdsByTag.put("layout/activity_main_0", com.draririo.app.R.layout.activity_main);
      // The two main-screen variants have distinct tag keys, so getLayoutId tells them apart and
      // returns each variant's own resource id.
      layoutIdsByTag.put("layout/activity_main_huawei_map_0", com.draririo.app.R.layout.activity_main_huawei_map);
      layoutIdsByTag.put("layout/activity_main_mapbox_0", com.draririo.app.R.layout.activity_main_mapbox);
      layoutIdsByTag.put("layout/activity_map_and_location_option_0", com.draririo.app.R.layout.activity_map_and_location_option);
      layoutIdsByTag.put("layout/activity_map_setting_0", com.draririo.app.R.layout.activity_map_setting);
      layoutIdsByTag.put("layout/activity_member_management_0", com.draririo.app.R.layout.activity_member_management);
      layoutIdsByTag.put("layout/activity_memory_not_check_0", com.draririo.app.R.layout.activity_memory_not_check);
      layoutIdsByTag.put("layout/activity_new_track_0", com.draririo.app.R.layout.activity_new_track);
      layoutIdsByTag.put("layout/activity_new_track_mapbox_0", com.draririo.app.R.layout.activity_new_track_mapbox);
      layoutIdsByTag.put("layout/activity_not_monitored_app_0", com.draririo.app.R.layout.activity_not_monitored_app);
      layoutIdsByTag.put("layout/activity_not_support_phone_0", com.draririo.app.R.layout.activity_not_support_phone);
      layoutIdsByTag.put("layout/activity_notification_set_0", com.draririo.app.R.layout.activity_notification_set);
      layoutIdsByTag.put("layout/activity_permission_request_0", com.draririo.app.R.layout.activity_permission_request);
      layoutIdsByTag.put("layout/activity_power_protection_0", com.draririo.app.R.layout.activity_power_protection);
      layoutIdsByTag.put("layout/activity_power_saving_strategy_0", com.draririo.app.R.layout.activity_power_saving_strategy);
      layoutIdsByTag.put("layout/activity_report_0", com.draririo.app.R.layout.activity_report);
      layoutIdsByTag.put("layout/activity_scan_locator_qrcode_0", com.draririo.app.R.layout.activity_scan_locator_qrcode);
      layoutIdsByTag.put("layout/activity_select_country_code_0", com.draririo.app.R.layout.activity_select_country_code);
      layoutIdsByTag.put("layout/activity_select_friends_assign_memeber_0", com.draririo.app.R.layout.activity_select_friends_assign_memeber);
      layoutIdsByTag.put("layout/activity_self_start_set_0", com.draririo.app.R.layout.activity_self_start_set);
      layoutIdsByTag.put("layout/activity_self_start_statement_0", com.draririo.app.R.layout.activity_self_start_statement);
      layoutIdsByTag.put("layout/activity_set_locator_password_0", com.draririo.app.R.layout.activity_set_locator_password);
      layoutIdsByTag.put("layout/activity_share_locate_0", com.draririo.app.R.layout.activity_share_locate);
      layoutIdsByTag.put("layout/activity_sleep_networking_0", com.draririo.app.R.layout.activity_sleep_networking);
      layoutIdsByTag.put("layout/activity_splash_0", com.draririo.app.R.layout.activity_splash);
      layoutIdsByTag.put("layout/activity_track_0", com.draririo.app.R.layout.activity_track);
      layoutIdsByTag.put("layout/activity_track_detail_0", com.draririo.app.R.layout.activity_track_detail);
      layoutIdsByTag.put("layout/activity_user_birth_set_0", com.draririo.app.R.layout.activity_user_birth_set);
      layoutIdsByTag.put("layout/activity_user_headimg_set_0", com.draririo.app.R.layout.activity_user_headimg_set);
      layoutIdsByTag.put("layout/activity_user_name_set_0", com.draririo.app.R.layout.activity_user_name_set);
      layoutIdsByTag.put("layout/activity_user_search_0", com.draririo.app.R.layout.activity_user_search);
      layoutIdsByTag.put("layout/activity_user_search_result_0", com.draririo.app.R.layout.activity_user_search_result);
      layoutIdsByTag.put("layout/activity_user_set_0", com.draririo.app.R.layout.activity_user_set);
      layoutIdsByTag.put("layout/activity_vip_0", com.draririo.app.R.layout.activity_vip);
      layoutIdsByTag.put("layout/activity_vip_center_0", com.draririo.app.R.layout.activity_vip_center);
      layoutIdsByTag.put("layout/activity_webview_0", com.draririo.app.R.layout.activity_webview);
      layoutIdsByTag.put("layout/add_friend_dialog_bg_layout_0", com.draririo.app.R.layout.add_friend_dialog_bg_layout);
      layoutIdsByTag.put("layout/chat_msg_status_view_0", com.draririo.app.R.layout.chat_msg_status_view);
      layoutIdsByTag.put("layout/dialog_add_friend_0", com.draririo.app.R.layout.dialog_add_friend);
      layoutIdsByTag.put("layout/dialog_assign_management_0", com.draririo.app.R.layout.dialog_assign_management);
      layoutIdsByTag.put("layout/dialog_bind_locator_privacy_0", com.draririo.app.R.layout.dialog_bind_locator_privacy);
      layoutIdsByTag.put("layout/dialog_buy_vip_result_0", com.draririo.app.R.layout.dialog_buy_vip_result);
      layoutIdsByTag.put("layout/dialog_camera_0", com.draririo.app.R.layout.dialog_camera);
      layoutIdsByTag.put("layout/dialog_captcha_verify_0", com.draririo.app.R.layout.dialog_captcha_verify);
      layoutIdsByTag.put("layout/dialog_choose_pay_0", com.draririo.app.R.layout.dialog_choose_pay);
      layoutIdsByTag.put("layout/dialog_custom_0", com.draririo.app.R.layout.dialog_custom);
      layoutIdsByTag.put("layout/dialog_custom_result_0", com.draririo.app.R.layout.dialog_custom_result);
      layoutIdsByTag.put("layout/dialog_delete_friend_0", com.draririo.app.R.layout.dialog_delete_friend);
      layoutIdsByTag.put("layout/dialog_error_invite_code_0", com.draririo.app.R.layout.dialog_error_invite_code);
      layoutIdsByTag.put("layout/dialog_into_vip_center_0", com.draririo.app.R.layout.dialog_into_vip_center);
      layoutIdsByTag.put("layout/dialog_intro_0", com.draririo.app.R.layout.dialog_intro);
      layoutIdsByTag.put("layout/dialog_location_reminder_0", com.draririo.app.R.layout.dialog_location_reminder);
      layoutIdsByTag.put("layout/dialog_location_reminder_limit_0", com.draririo.app.R.layout.dialog_location_reminder_limit);
      layoutIdsByTag.put("layout/dialog_locator_operate_0", com.draririo.app.R.layout.dialog_locator_operate);
      layoutIdsByTag.put("layout/dialog_low_precision_0", com.draririo.app.R.layout.dialog_low_precision);
      layoutIdsByTag.put("layout/dialog_map_permission_dismiss_0", com.draririo.app.R.layout.dialog_map_permission_dismiss);
      layoutIdsByTag.put("layout/dialog_member_management_0", com.draririo.app.R.layout.dialog_member_management);
      layoutIdsByTag.put("layout/dialog_nav_0", com.draririo.app.R.layout.dialog_nav);
      layoutIdsByTag.put("layout/dialog_no_notification_0", com.draririo.app.R.layout.dialog_no_notification);
      layoutIdsByTag.put("layout/dialog_no_update_0", com.draririo.app.R.layout.dialog_no_update);
      layoutIdsByTag.put("layout/dialog_notify_permission_0", com.draririo.app.R.layout.dialog_notify_permission);
      layoutIdsByTag.put("layout/dialog_open_ad_mode_0", com.draririo.app.R.layout.dialog_open_ad_mode);
      layoutIdsByTag.put("layout/dialog_partner_offline_0", com.draririo.app.R.layout.dialog_partner_offline);
      layoutIdsByTag.put("layout/dialog_permission_request_0", com.draririo.app.R.layout.dialog_permission_request);
      layoutIdsByTag.put("layout/dialog_permission_tip_0", com.draririo.app.R.layout.dialog_permission_tip);
      layoutIdsByTag.put("layout/dialog_score_0", com.draririo.app.R.layout.dialog_score);
      layoutIdsByTag.put("layout/dialog_score_result_0", com.draririo.app.R.layout.dialog_score_result);
      layoutIdsByTag.put("layout/dialog_shutdown_locator_0", com.draririo.app.R.layout.dialog_shutdown_locator);
      layoutIdsByTag.put("layout/dialog_sign_everyday_tip_0", com.draririo.app.R.layout.dialog_sign_everyday_tip);
      layoutIdsByTag.put("layout/dialog_subscribe_confirm_0", com.draririo.app.R.layout.dialog_subscribe_confirm);
      layoutIdsByTag.put("layout/dialog_switch_locator_mode_0", com.draririo.app.R.layout.dialog_switch_locator_mode);
      layoutIdsByTag.put("layout/dialog_unbind_locator_0", com.draririo.app.R.layout.dialog_unbind_locator);
      layoutIdsByTag.put("layout/dialog_unblock_friend_0", com.draririo.app.R.layout.dialog_unblock_friend);
      layoutIdsByTag.put("layout/dialog_update_0", com.draririo.app.R.layout.dialog_update);
      layoutIdsByTag.put("layout/dialog_vip_new_rule_tip_0", com.draririo.app.R.layout.dialog_vip_new_rule_tip);
      layoutIdsByTag.put("layout/item_block_friends_0", com.draririo.app.R.layout.item_block_friends);
      layoutIdsByTag.put("layout/item_contacts_0", com.draririo.app.R.layout.item_contacts);
      layoutIdsByTag.put("layout/item_delete_friends_0", com.draririo.app.R.layout.item_delete_friends);
      layoutIdsByTag.put("layout/item_friends_member_management_0", com.draririo.app.R.layout.item_friends_member_management);
      layoutIdsByTag.put("layout/item_intro_0", com.draririo.app.R.layout.item_intro);
      layoutIdsByTag.put("layout/item_invite_user_0", com.draririo.app.R.layout.item_invite_user);
      layoutIdsByTag.put("layout/item_location_reminder_0", com.draririo.app.R.layout.item_location_reminder);
      layoutIdsByTag.put("layout/item_location_reminder_search_0", com.draririo.app.R.layout.item_location_reminder_search);
      layoutIdsByTag.put("layout/item_member_comb_layout_0", com.draririo.app.R.layout.item_member_comb_layout);
      layoutIdsByTag.put("layout/item_select_country_code_0", com.draririo.app.R.layout.item_select_country_code);
      layoutIdsByTag.put("layout/item_select_friends_assign_memeber_0", com.draririo.app.R.layout.item_select_friends_assign_memeber);
      layoutIdsByTag.put("layout/item_track_foot_0", com.draririo.app.R.layout.item_track_foot);
      layoutIdsByTag.put("layout/item_track_head_0", com.draririo.app.R.layout.item_track_head);
      layoutIdsByTag.put("layout/item_track_motion_track_0", com.draririo.app.R.layout.item_track_motion_track);
      layoutIdsByTag.put("layout/item_track_stay_track_0", com.draririo.app.R.layout.item_track_stay_track);
      layoutIdsByTag.put("layout/item_vip_combo_layout_0", com.draririo.app.R.layout.item_vip_combo_layout);
      layoutIdsByTag.put("layout/item_vip_right_0", com.draririo.app.R.layout.item_vip_right);
      layoutIdsByTag.put("layout/item_vip_right_of_vip_center_0", com.draririo.app.R.layout.item_vip_right_of_vip_center);
      layoutIdsByTag.put("layout/item_zaimoji_0", com.draririo.app.R.layout.item_zaimoji);
      layoutIdsByTag.put("layout/locate_view_bottom_0", com.draririo.app.R.layout.locate_view_bottom);
      layoutIdsByTag.put("layout/locate_view_center_0", com.draririo.app.R.layout.locate_view_center);
      layoutIdsByTag.put("layout/map_contacts_layout_0", com.draririo.app.R.layout.map_contacts_layout);
      layoutIdsByTag.put("layout/map_user_detail_layout_0", com.draririo.app.R.layout.map_user_detail_layout);
      // nim_ layouts, including every left and right pair, are registered here one tag at a time;
      // a missing key would make getLayoutId return 0 for that single variant.
      layoutIdsByTag.put("layout/nim_input_panel_layout_0", com.draririo.app.R.layout.nim_input_panel_layout);
      layoutIdsByTag.put("layout/nim_input_panel_record_layout_0", com.draririo.app.R.layout.nim_input_panel_record_layout);
      layoutIdsByTag.put("layout/nim_item_audio_left_0", com.draririo.app.R.layout.nim_item_audio_left);
      layoutIdsByTag.put("layout/nim_item_audio_right_0", com.draririo.app.R.layout.nim_item_audio_right);
      layoutIdsByTag.put("layout/nim_item_image_left_0", com.draririo.app.R.layout.nim_item_image_left);
      layoutIdsByTag.put("layout/nim_item_image_right_0", com.draririo.app.R.layout.nim_item_image_right);
      layoutIdsByTag.put("layout/nim_item_text_left_0", com.draririo.app.R.layout.nim_item_text_left);
      layoutIdsByTag.put("layout/nim_item_text_right_0", com.draririo.app.R.layout.nim_item_text_right);
      layoutIdsByTag.put("layout/nim_item_tip_0", com.draririo.app.R.layout.nim_item_tip);
      layoutIdsByTag.put("layout/nim_item_unknow_left_0", com.draririo.app.R.layout.nim_item_unknow_left);
      layoutIdsByTag.put("layout/nim_item_unknow_right_0", com.draririo.app.R.layout.nim_item_unknow_right);
      layoutIdsByTag.put("layout/nim_item_video_left_0", com.draririo.app.R.layout.nim_item_video_left);
      layoutIdsByTag.put("layout/nim_item_video_right_0", com.draririo.app.R.layout.nim_item_video_right);
      layoutIdsByTag.put("layout/nim_no_vip_footer_0", com.draririo.app.R.layout.nim_no_vip_footer);
      layoutIdsByTag.put("layout/nim_qq_tip_view_0", com.draririo.app.R.layout.nim_qq_tip_view);
      layoutIdsByTag.put("layout/phone_code_0", com.draririo.app.R.layout.phone_code);
      layoutIdsByTag.put("layout/popupwindow_invite_users_0", com.draririo.app.R.layout.popupwindow_invite_users);
      layoutIdsByTag.put("layout/popupwindow_sign_vip_tip_0", com.draririo.app.R.layout.popupwindow_sign_vip_tip);
      layoutIdsByTag.put("layout/self_marker_view_0", com.draririo.app.R.layout.self_marker_view);
      layoutIdsByTag.put("layout/track_marker_view_0", com.draririo.app.R.layout.track_marker_view);
      layoutIdsByTag.put("layout/user_battery_marker_view_0", com.draririo.app.R.layout.user_battery_marker_view);
      layoutIdsByTag.put("layout/user_location_update_marker_view_0", com.draririo.app.R.layout.user_location_update_marker_view);
      layoutIdsByTag.put("layout/user_low_precision_marker_view_0", com.draririo.app.R.layout.user_low_precision_marker_view);
      layoutIdsByTag.put("layout/user_marker_view_0", com.draririo.app.R.layout.user_marker_view);
      layoutIdsByTag.put("layout/user_no_location_permission_marker_view_0", com.draririo.app.R.layout.user_no_location_permission_marker_view);
      layoutIdsByTag.put("layout/user_no_notification_marker_view_0", com.draririo.app.R.layout.user_no_notification_marker_view);
      layoutIdsByTag.put("layout/user_simple_marker_view_0", com.draririo.app.R.layout.user_simple_marker_view);
      layoutIdsByTag.put("layout/vip_sign_in_progress_0", com.draririo.app.R.layout.vip_sign_in_progress);
      // The data migration tag is added last. HashMap ignores insertion order for lookups, so its
      // position does not matter; what matters is that the string equals the literal in the
      // code-159 branch.
      layoutIdsByTag.put("layout/activity_data_migration_0", com.draririo.app.R.layout.activity_data_migration);
    }
  }
}
