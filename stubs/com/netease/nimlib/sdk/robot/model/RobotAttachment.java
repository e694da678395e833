// Stand-in for the NetEase IM (NIM) SDK, which is not served here: see standin/NimServer.
package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A message of a robot account; the stand-in server hosts no robots, so none is ever built. */
public class RobotAttachment implements MsgAttachment {
    private boolean robotSend;
    private String fromRobotAccount;

    public boolean isRobotSend() {
        return robotSend;
    }

    public String getFromRobotAccount() {
        return fromRobotAccount;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"robotMsg\":" + robotSend + ",\"robotAccid\":\"" + fromRobotAccount + "\"}";
    }
}
