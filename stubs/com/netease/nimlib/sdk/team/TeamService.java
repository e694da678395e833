// Stand-in for the NetEase IM (NIM) SDK, which is not served here: see standin/NimServer.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamService {
    InvocationFuture<Team> queryTeam(String teamId);

    Team queryTeamBlock(String teamId);

    List<Team> queryTeamListBlock();

    TeamMember queryTeamMemberBlock(String teamId, String account);
}
