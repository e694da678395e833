/*
 * Builds the text shown in place of a revoked message. getRevokeTip first finds the real sender,
 * using the robot's account for messages the robot sent, then checks whether someone else revoked
 * the message. If so, getRevokeTipForMember prefixes the revoker's team role and name. Otherwise
 * the sender is named as you, the partner, or a team display name.
 */
package com.draririo.app.nim;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.draririo.app.R;
import com.draririo.app.util.UiUtils;

public class RevokeMessageHelper {

    public static String getRevokeTip(IMMessage msg, String revokeAccount) {
        String sendMsgAccount = msg.getFromAccount();
        if (msg.getMsgType() == MsgTypeEnum.robot) {
            // Robot messages carry a RobotAttachment. When the robot sent the message, its account
            // replaces the sender for the comparison below.
            RobotAttachment attachment = (RobotAttachment) msg.getAttachment();
            if (attachment.isRobotSend()) {
                sendMsgAccount = attachment.getFromRobotAccount();
            }
        }

        String revokeTip;
        // An empty revokeAccount counts as the sender revoking their own message.
        if (!TextUtils.isEmpty(revokeAccount) && !revokeAccount.equals(sendMsgAccount)) {
            // 对别人消息的撤回
            revokeTip = getRevokeTipForMember(msg.getSessionId(), msg.getSessionType(), revokeAccount);
        } else {
            // 对自己消息的撤回
            String displayName = "";
            if (msg.getSessionType() == SessionTypeEnum.Team) {
                // Team tips name the sender, or give the "you" string for the current user. P2P
                // tips only say you or partner. Any other session type gets the revoke text alone.
                displayName = NimTeamHelper.getDisplayNameOrYou(msg.getSessionId(), msg.getFromAccount());
            } else if (msg.getSessionType() == SessionTypeEnum.P2P) {
                boolean self = msg.getFromAccount().equals(NimAccountStore.getAccount());
                displayName = UiUtils.getString(self ? R.string.you : R.string.partner);
            }

            revokeTip = displayName + UiUtils.getString(R.string.revoke_a_msg);
        }

        return revokeTip;
    }

    public static String getRevokeTipForMember(String tid, SessionTypeEnum sessionType, String revokeAccount) {
        StringBuilder tip = new StringBuilder();

        if (sessionType == SessionTypeEnum.Team) {
            // 显示群身份信息
            boolean isSelf = NimAccountStore.getAccount().equals(revokeAccount);
            if (isSelf) {
                tip.append(UiUtils.getString(R.string.you));
            } else {
                TeamMember tm = NIMClient.getService(TeamService.class).queryTeamMemberBlock(tid, revokeAccount);
                String displayName = NimTeamHelper.getDisplayName(tid, revokeAccount);
                // 显示具体的名字
                if (tm == null || tm.getType() == TeamMemberType.Manager) {
                    // 管理员撤回别人的消息 ${身份}${name}撤回了一条消息
                    tip.append(UiUtils.getString(R.string.manager)).append(displayName).append(" ");
                } else if (tm.getType() == TeamMemberType.Owner) {
                    // 群主撤回别人的消息 ${身份}${name}撤回了一条消息
                    tip.append(UiUtils.getString(R.string.qunzhu)).append(displayName).append(" ");
                }

            }
            tip.append(UiUtils.getString(R.string.revoke_a_member_msg));
        }  else {
            // 非群聊撤回别人的消息
            tip.append(UiUtils.getString(R.string.revoke_a_msg));
        }
        return tip.toString();
    }

}
