// Stand-in for the NIM UI kit (com.netease.nim.uikit): team member names; the IM world keeps no team nicknames,
// so a member is shown under the account's display name.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

public final class TeamHelper {
    private TeamHelper() { }

    public static String getTeamMemberDisplayName(String teamId, String account) {
        return UserInfoHelper.getUserDisplayName(account);
    }
}
