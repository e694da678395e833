/*
 * Data-binding adapters that put an avatar into an ImageView and a display name into a TextView
 * for a chat id. The id is treated as a single user's account when p2p is true and as a team id
 * otherwise. For users, each adapter first tries a synchronous lookup and only when that gives
 * nothing starts an asynchronous fetch, whose callback later writes into the same view. Teams are
 * always queried asynchronously. The adapters keep no state of their own; each callback captures
 * the view and the placeholder id and applies the result whenever it arrives.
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
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.draririo.app.R;

import java.util.ArrayList;
import java.util.List;

public class ContactBindings {
    /**
     * With requireAll set to false the adapter runs when any one of these attributes is bound, and
     * unbound primitives arrive as their defaults. An unset p2p therefore means the team path, and
     * an unset placeholderRes is 0, which is why 0 is mapped to the default placeholder drawable.
     */
    @BindingAdapter(requireAll = false, value = {"nimHeadImg", "p2p", "placeholderRes"})
    public static void loadHeadImage(final ImageView imageView, String account, boolean isP2P, final int placeholderRes) {
        if (isP2P) {
            // A non-null result is used at once; a null one sends the code down the fetch path
            // below for this single account.
            UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
            if (userInfo != null) {
                // Placeholder choice: a placeholderRes of 0 gives R.drawable.placeholder_bg, and
                // any other id is used as given.
                Glide.with(imageView.getContext()).load(userInfo.getAvatar()).apply(new RequestOptions().placeholder(placeholderRes == 0 ? R.drawable.placeholder_bg : placeholderRes)).into(imageView);
                return;
            }
            List<String> accounts = new ArrayList<>();
            accounts.add(account);
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onFailed(int code) {
                }

                @Override
                public void onException(Throwable throwable) {
                }

                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    // An empty or null list, a null first entry, or a view without a context
                    // leaves the image untouched. Failure and exception callbacks do the same, so
                    // the view keeps whatever it showed before.
                    if (param == null || param.size() <= 0 || param.get(0) == null || imageView == null || imageView.getContext() == null) {
                        return;
                    }
                    int placeholder = placeholderRes;
                    Glide.with(imageView.getContext()).load(param.get(0).getAvatar()).apply(new RequestOptions().placeholder(placeholder == 0 ? R.drawable.placeholder_bg : placeholder)).into(imageView);
                }
            });
            return;
        }
        // Team path: the id is looked up as a team and its icon is loaded with the same
        // placeholder rule. There is no synchronous attempt first.
        NIMClient.getService(TeamService.class).queryTeam(account).setCallback(new RequestCallback<Team>() {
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
     * Name precedence for users: a non-empty friend alias, then a non-empty name from the
     * synchronous lookup, then the fetched name, and finally the raw account string. Teams show
     * the team name.
     */
    @BindingAdapter(requireAll = false, value = {"nimName", "p2p"})
    public static void bindName(final TextView textView, final String account, boolean isP2P) {
        if (isP2P) {
            Friend friendByAccount = NIMClient.getService(FriendService.class).getFriendByAccount(account);
            // An empty alias is treated like no friend entry and falls through to the user's own
            // name.
            if (friendByAccount != null && !TextUtils.isEmpty(friendByAccount.getAlias())) {
                textView.setText(friendByAccount.getAlias());
                return;
            }
            UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                textView.setText(userInfo.getName());
                return;
            }
            List<String> accounts = new ArrayList<>();
            accounts.add(account);
            // Failure, exception, and a fetched entry that is null or has an empty name all
            // display the account id itself. Only a null or empty result list leaves the text as
            // it was.
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onFailed(int code) {
                    TextView target = textView;
                    if (target == null) {
                        return;
                    }
                    target.setText(account);
                }

                @Override
                public void onException(Throwable throwable) {
                    TextView target = textView;
                    if (target == null) {
                        return;
                    }
                    target.setText(account);
                }

                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    if (param == null || param.size() <= 0) {
                        return;
                    }
                    UserInfo fetchedInfo = param.get(0);
                    if (fetchedInfo == null || TextUtils.isEmpty(fetchedInfo.getName())) {
                        TextView target = textView;
                        if (target == null) {
                            return;
                        }
                        target.setText(account);
                        return;
                    }
                    TextView target = textView;
                    if (target == null) {
                        return;
                    }
                    target.setText(fetchedInfo.getName());
                }
            });
            return;
        }
        // Team failures and a null team leave the text unchanged; otherwise the team's name is
        // shown.
        NIMClient.getService(TeamService.class).queryTeam(account).setCallback(new RequestCallback<Team>() {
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
