// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.common.model;

public class ReportingRelationModel {

    private String roleEntity;
    private String teamEntity;

    public String getRoleEntity() {
        return roleEntity;
    }

    public void setRoleEntity(String roleEntity) {
        this.roleEntity = roleEntity;
    }

    public String getTeamEntity() {
        return teamEntity;
    }

    public void setTeamEntity(String teamEntity) {
        this.teamEntity = teamEntity;
    }
}
