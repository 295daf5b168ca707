// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.common.model;

public class ProjectTeamRelateModel {

    private String projEntity;
    private String projTeamQueryList;
    private String projTeamStruct;
    private String projTeamTreeList;

    public String getProjEntity() {
        return projEntity;
    }

    public void setProjEntity(String projEntity) {
        this.projEntity = projEntity;
    }

    public String getProjTeamQueryList() {
        return projTeamQueryList;
    }

    public void setProjTeamQueryList(String projTeamQueryList) {
        this.projTeamQueryList = projTeamQueryList;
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
}
