// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.entity;

public class MrRoleEntity {
    private final String serverId;
    private final String serverName;
    private final String roleid;
    private final String roleName;
    private final String roleLevel;
    private final String vipLevel;
    private final String fightValue;

    public MrRoleEntity(String serverId, String serverName, String roleid, String roleName,
                        String roleLevel, String vipLevel, String fightValue) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleid = roleid;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.vipLevel = vipLevel;
        this.fightValue = fightValue;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getFightValue() {
        return fightValue;
    }
}
