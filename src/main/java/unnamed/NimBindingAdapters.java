/*
 * Data-binding adapters that fill an ImageView with an avatar and a TextView with a display name
 * for either a single account or a team id. For a single account, each adapter first tries a
 * synchronous NIM lookup and only when that yields nothing asks the server through fetchUserInfo,
 * updating the view from the callback. Team data always comes through an asynchronous queryTeam
 * callback. Images are loaded with Glide. A failed image or team fetch leaves the view unchanged,
 * while a failed account name fetch falls back to the raw account id.
 */
package unnamed;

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

/**
 * 网易云信数据绑定适配器（内嵌NIM API调用）
 * 
 * 提供BindingAdapter注解，供层次结构的XML布局文件根据需要使用：
 * - loadHeadImage：根据类型（P2P或群组）加载相应的标题头像，和占位图
 * - bindNickname：根据类型（P2P或群组）获取相应的标题名（如有备注优先）
 * 
 * 对应的网易提供的api：
 * - Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account)
 * - UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account)
 * - Team team = NIMClient.getService(TeamService.class).queryTeam(account)
 */
public class NimBindingAdapters {
    /**
     * With requireAll false, an attribute left out of the layout arrives as its default: a null
     * account, p2p false (so a team lookup), and placeholderRes 0, which selects placeholder_bg.
     */
    @BindingAdapter(
            value = {"nimHeadImg", "p2p", "placeholderRes"},
            requireAll = false
    )
    public static void loadHeadImage(final ImageView imageView, final String account, final boolean p2p, int placeholderRes) {
        // Copied into a final local for the anonymous callbacks; it holds the same value as
        // placeholderRes.
        final int placeholder = placeholderRes;
        if (p2p) {
            // A null result here leaves the view to be filled only if the fetch below succeeds.
            UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
            if (userInfo != null) {
                Glide.with(imageView.getContext()).load(userInfo.getAvatar()).apply(new RequestOptions().placeholder(placeholderRes == 0 ? R.drawable.placeholder_bg : placeholderRes)).into(imageView);
            } else {
                List<String> accountList = new ArrayList<>();
                accountList.add(account);
                // Only the first returned entry is used; an empty list, a failure or an exception
                // never reach Glide, so not even the placeholder is set.
                NIMClient.getService(UserService.class).fetchUserInfo(accountList).setCallback(new RequestCallback<List<NimUserInfo>>() {

                    @Override
                    public void onSuccess(List<NimUserInfo> nimUserInfos) {
                        if (nimUserInfos != null && nimUserInfos.size() > 0) {
                            UserInfo userInfo = nimUserInfos.get(0);
                            if (userInfo != null && imageView != null && imageView.getContext() != null) {
                                Glide.with(imageView.getContext()).load(userInfo.getAvatar()).apply(new RequestOptions().placeholder(placeholder == 0 ? R.drawable.placeholder_bg : placeholder)).into(imageView);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
            }

        } else {
            // Team icons are never looked up synchronously; the view changes only when queryTeam
            // succeeds with a non-null team.
            NIMClient.getService(TeamService.class).queryTeam(account).setCallback(new RequestCallback<Team>() {
                @Override
                public void onSuccess(Team team) {
                    if (team != null && imageView != null && imageView.getContext() != null) {
                        Glide.with(imageView.getContext()).load(team.getIcon()).apply(new RequestOptions().placeholder(placeholder == 0 ? R.drawable.placeholder_bg : placeholder)).into(imageView);
                    }
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }
    }

    /**
     * Defaults work as above: without a p2p attribute the account is treated as a team id.
     */
    @BindingAdapter(requireAll = false, value = {"nimName","p2p"})
    public static void bindNickname(final TextView textView, final String account, boolean p2p) {
        // Name priority for accounts: a non-empty friend alias, then a non-empty synchronously
        // found user name, then the fetched name, then the account id itself.
        if (p2p) {
            Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account);
            if (friend != null && !TextUtils.isEmpty(friend.getAlias())) {
                textView.setText(friend.getAlias());
                return;
            }

            UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                textView.setText(userInfo.getName());
                return;
            }
            List<String> accountList = new ArrayList<>();
            accountList.add(account);
            NIMClient.getService(UserService.class).fetchUserInfo(accountList).setCallback(new RequestCallback<List<NimUserInfo>>() {

                @Override
                public void onSuccess(List<NimUserInfo> nimUserInfos) {
                    // A null or empty result list leaves the text unchanged; only a returned entry
                    // without a name falls back to the account id.
                    if (nimUserInfos != null && nimUserInfos.size() > 0) {
                        UserInfo userInfo = nimUserInfos.get(0);
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                            if (textView != null) {
                                textView.setText(userInfo.getName());
                            }
                        } else {
                            if (textView != null) {
                                textView.setText(account);
                            }
                        }
                    }
                }

                // Failure and exception both show the raw account id, as does a fetched entry with
                // no name.
                @Override
                public void onFailed(int i) {
                    if (textView == null) {
                        return;
                    }
                    textView.setText(account);
                }

                @Override
                public void onException(Throwable throwable) {
                    if (textView == null) {
                        return;
                    }
                    textView.setText(account);
                }
            });
        } else {
            NIMClient.getService(TeamService.class).queryTeam(account).setCallback(new RequestCallback<Team>() {
                @Override
                public void onSuccess(Team team) {
                    // A null team or a failed query leaves the previous text in place; the team
                    // name is set even when it is empty.
                    if (team != null) {
                        if (textView != null) {
                            textView.setText(team.getName());
                        }
                    }
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }
    }
}
