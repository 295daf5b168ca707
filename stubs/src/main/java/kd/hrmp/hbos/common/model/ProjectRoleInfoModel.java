// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.common.model;

public class ProjectRoleInfoModel {

    private String projRoleEntity;
    private String projRoleQueryList;
    private String projRoleTreeList;
    private String projTeamStruct;

    public String getProjRoleEntity() {
        return projRoleEntity;
    }

    public void setProjRoleEntity(String projRoleEntity) {
        this.projRoleEntity = projRoleEntity;
    }

    public String getProjRoleQueryList() {
        return projRoleQueryList;
    }

    public void setProjRoleQueryList(String projRoleQueryList) {
        this.projRoleQueryList = projRoleQueryList;
    }

    public String getProjRoleTreeList() {
        return projRoleTreeList;
    }

    public void setProjRoleTreeList(String projRoleTreeList) {
        this.projRoleTreeList = projRoleTreeList;
    }

    public String getProjTeamStruct() {
        return projTeamStruct;
    }

    public void setProjTeamStruct(String projTeamStruct) {
        this.projTeamStruct = projTeamStruct;
    }
}
