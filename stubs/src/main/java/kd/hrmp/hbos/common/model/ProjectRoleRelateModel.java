// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.common.model;

public class ProjectRoleRelateModel {

    private String entity_projRole;
    private String projRoleQueryList;
    private String projTeamStruct;
    private String projTeamTreeList;
    private String projRoleTreeList;

    public String getEntity_projRole() {
        return entity_projRole;
    }

    public void setEntity_projRole(String entity_projRole) {
        this.entity_projRole = entity_projRole;
    }

    public String getProjRoleQueryList() {
        return projRoleQueryList;
    }

    public void setProjRoleQueryList(String projRoleQueryList) {
        this.projRoleQueryList = projRoleQueryList;
    }

    public String getProjTeamStruct() {
        return projTeamStruct;
    }

    public void setProjTeamStruct(String projTeamStruct) {
        this.projTeamStruct = projTeamStruct;
    }

    public String getProjTeamTreeList() {
        return projTeamTreeList;
    }

    public void setProjTeamTreeList(String projTeamTreeList) {
        this.projTeamTreeList = projTeamTreeList;
    }

    public String getProjRoleTreeList() {
        return projRoleTreeList;
    }

    public void setProjRoleTreeList(String projRoleTreeList) {
        this.projRoleTreeList = projRoleTreeList;
    }
}
