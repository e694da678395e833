// Stand-in for the NetEase IM (NIM) SDK, which is not served here: see standin/NimServer.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;

/**
 * Holds five fixed fields and a settable count. The SDK's Team is an interface that also has
 * announcement, introduction and more.
 */
public class Team implements Serializable {
    private final String id;
    private final String name;
    private final String icon;
    private final TeamTypeEnum type;
    private final String creator;
    private int memberCount;

    public Team(String id, String name, String icon, TeamTypeEnum type, String creator) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.creator = creator;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    public String getCreator() {
        return creator;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }
}
