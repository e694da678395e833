/*
 * Supplies preview values and data-binding adapters for rows of the recent-conversation list, all
 * driven by a RecentEntity that is either a locator device or a chat session. getUnreadCount and
 * getLastMessageText are plain functions that return the badge count and the preview line.
 * loadAvatar and setContactName fill the row's image and title. Device rows read only from the
 * attached MyLocatorEntity. Chat rows follow the same try-locally-then-fetch lookups as
 * ContactBindings, keyed by the session id, with user sessions split from team sessions by isP2P.
 */
package com.draririo.app.viewmodel.main;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.draririo.app.R;
import com.draririo.app.entity.app.MyLocatorEntity;
import com.draririo.app.entity.app.RecentEntity;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class RecentContactBindings {
    /**
     * A null entity or a null recent contact both count as 0 unread, so the badge can be bound
     * before data arrives.
     */
    public static int getUnreadCount(RecentEntity recentEntity) {
        return (recentEntity == null || recentEntity.getRecentContact() == null) ? 0 : recentEntity.getRecentContact().getUnreadCount();
    }

    /**
     * The empty-string resource is the default preview. It is returned for a null entity, for a
     * missing recent contact and for several message types below. Device rows always show the
     * fixed locator label, whatever their messages.
     */
    public static String getLastMessageText(RecentEntity recentEntity) {
        String result = UiUtils.getString(R.string.empty);
        if (recentEntity == null) {
            return result;
        }
        if (recentEntity.isDevice()) {
            return UiUtils.getString(R.string.locator);
        }
        if (recentEntity.getRecentContact() != null) {
            RecentContact recentContact = recentEntity.getRecentContact();
            // Text messages show their raw content and each media kind shows a fixed label. Any
            // type without its own case gets the undef label; the position of default among the
            // cases does not change which case matches.
            switch (recentContact.getMsgType()) {
                case text:
                    return recentContact.getContent();
                case image:
                    return UiUtils.getString(R.string.image);
                case video:
                    return UiUtils.getString(R.string.video);
                case audio:
                    return UiUtils.getString(R.string.audio);
                default:
                    return UiUtils.getString(R.string.undef);
                case file:
                    return UiUtils.getString(R.string.file);
                case tip:
                    // A tip preview needs the full message, so it is loaded by the recent message
                    // id. The call returns its list directly, so it runs on the calling thread.
                    List<String> uuids = new ArrayList<>();
                    uuids.add(recentContact.getRecentMessageId());
                    List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                    // Trace: no message gives the empty preview. If the content equals the
                    // add_friend_tip_msg_other text, the preview becomes add_friend_tip_msg_mine
                    // when the sender equals NimAccountStore.getAccount(), and stays
                    // add_friend_tip_msg_other otherwise. Any other tip content is shown
                    // unchanged.
                    return (messages == null || messages.size() <= 0) ? result : TextUtils.equals(messages.get(0).getContent(), UiUtils.getString(R.string.add_friend_tip_msg_other)) ? messages.get(0).getFromAccount().equals(NimAccountStore.getAccount()) ? UiUtils.getString(R.string.add_friend_tip_msg_mine) : UiUtils.getString(R.string.add_friend_tip_msg_other) : messages.get(0).getContent();
                // Custom and notification messages both end with the empty preview.
                case custom:
                    return result;
                case notification:
                    List<String> notificationUuids = new ArrayList<>();
                    notificationUuids.add(recentContact.getRecentMessageId());
                    NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(notificationUuids);
                    return result;
            }
        }
        return result;
    }

    /**
     * A null entity leaves the image untouched. Device rows load the locator's head image with
     * R.drawable.dingweiqi as the default placeholder instead of placeholder_bg. A device row
     * without a locator entity loads nothing.
     */
    @BindingAdapter(requireAll = false, value = {"nimContactHeadImg", "placeholderRes"})
    public static void loadAvatar(final ImageView imageView, RecentEntity recentEntity, final int placeholderRes) {
        if (recentEntity == null) {
            return;
        }
        if (recentEntity.isDevice()) {
            MyLocatorEntity myLocatorEntity = recentEntity.getMyLocatorEntity();
            if (myLocatorEntity != null) {
                // As in the chat paths, a placeholderRes of 0 selects the default drawable and any
                // other id is used as given.
                Glide.with(imageView.getContext()).load(myLocatorEntity.getHeadimg()).apply(new RequestOptions().placeholder(placeholderRes == 0 ? R.drawable.dingweiqi : placeholderRes)).into(imageView);
                return;
            }
            return;
        }
        // User sessions read the cached user info by session id. If there is none, they fetch it
        // once and apply the avatar in the callback; empty results, failures and exceptions leave
        // the image unchanged.
        if (recentEntity.isP2P()) {
            UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(recentEntity.getSessionId());
            if (userInfo != null) {
                Glide.with(imageView.getContext()).load(userInfo.getAvatar()).apply(new RequestOptions().placeholder(placeholderRes == 0 ? R.drawable.placeholder_bg : placeholderRes)).into(imageView);
                return;
            }
            List<String> accounts = new ArrayList<>();
            accounts.add(recentEntity.getSessionId());
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onFailed(int code) {
                }

                @Override
                public void onException(Throwable throwable) {
                }

                @Override
                public void onSuccess(List<NimUserInfo> list) {
                    if (list == null || list.size() <= 0 || list.get(0) == null || imageView == null || imageView.getContext() == null) {
                        return;
                    }
                    int placeholder = placeholderRes;
                    Glide.with(imageView.getContext()).load(list.get(0).getAvatar()).apply(new RequestOptions().placeholder(placeholder == 0 ? R.drawable.placeholder_bg : placeholder)).into(imageView);
                }
            });
            return;
        }
        // Any chat row that is not p2p is treated as a team: its icon is queried asynchronously
        // and a null team or missing context changes nothing.
        NIMClient.getService(TeamService.class).queryTeam(recentEntity.getSessionId()).setCallback(new RequestCallback<Team>() {
            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable throwable) {
            }

            @Override
            public void onSuccess(Team team) {
                if (team == null || imageView == null || imageView.getContext() == null) {
                    return;
                }
                int placeholder = placeholderRes;
                Glide.with(imageView.getContext()).load(team.getIcon()).apply(new RequestOptions().placeholder(placeholder == 0 ? R.drawable.placeholder_bg : placeholder)).into(imageView);
            }
        });
    }

    /**
     * Title precedence: device rows use the locator alias when non-empty, else its nickname as
     * given. User rows use the friend alias, then the cached name, then the fetched name, and
     * finally the session id. Team rows use the team name.
     */
    @BindingAdapter(requireAll = false, value = {"nimContactName"})
    public static void setContactName(final TextView textView, final RecentEntity recentEntity) {
        if (recentEntity == null) {
            return;
        }
        if (recentEntity.isDevice()) {
            MyLocatorEntity myLocatorEntity = recentEntity.getMyLocatorEntity();
            if (myLocatorEntity != null) {
                if (!TextUtils.isEmpty(myLocatorEntity.getAlias())) {
                    textView.setText(myLocatorEntity.getAlias());
                    return;
                } else {
                    textView.setText(myLocatorEntity.getNickname());
                    return;
                }
            }
            return;
        }
        if (recentEntity.isP2P()) {
            Friend friendByAccount = NIMClient.getService(FriendService.class).getFriendByAccount(recentEntity.getSessionId());
            if (friendByAccount != null && !TextUtils.isEmpty(friendByAccount.getAlias())) {
                textView.setText(friendByAccount.getAlias());
                return;
            }
            UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(recentEntity.getSessionId());
            if (userInfo == null || TextUtils.isEmpty(userInfo.getName())) {
                List<String> accounts = new ArrayList<>();
                accounts.add(recentEntity.getSessionId());
                // Failure, exception, and a fetched entry with no name fall back to showing the
                // session id. A null or empty result list sets nothing, so the title keeps its
                // previous text.
                NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onFailed(int code) {
                        TextView target = textView;
                        if (target == null) {
                            return;
                        }
                        target.setText(recentEntity.getSessionId());
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        TextView target = textView;
                        if (target == null) {
                            return;
                        }
                        target.setText(recentEntity.getSessionId());
                    }

                    @Override
                    public void onSuccess(List<NimUserInfo> list) {
                        if (list != null && list.size() > 0) {
                            UserInfo fetchedInfo = list.get(0);
                            if (fetchedInfo != null && !TextUtils.isEmpty(fetchedInfo.getName())) {
                                TextView target = textView;
                                if (target == null) {
                                    return;
                                }
                                target.setText(fetchedInfo.getName());
                                return;
                            }
                            TextView target = textView;
                            if (target == null) {
                                return;
                            }
                            target.setText(recentEntity.getSessionId());
                        }
                    }
                });
                return;
            } else {
                textView.setText(userInfo.getName());
                return;
            }
        }
        // Team titles are set only when the query succeeds with a non-null team; otherwise the
        // previous text remains.
        NIMClient.getService(TeamService.class).queryTeam(recentEntity.getSessionId()).setCallback(new RequestCallback<Team>() {
            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable throwable) {
            }

            @Override
            public void onSuccess(Team team) {
                if (team == null) {
                    return;
                }
                TextView target = textView;
                if (target == null) {
                    return;
                }
                target.setText(team.getName());
            }
        });
    }
}
