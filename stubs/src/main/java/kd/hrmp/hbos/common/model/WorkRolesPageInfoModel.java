// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.common.model;

public class WorkRolesPageInfoModel {

    private String personRoleRelList;
    private String orgStruct;

    public String getPersonRoleRelList() {
        return personRoleRelList;
    }

    public void setPersonRoleRelList(String personRoleRelList) {
        this.personRoleRelList = personRoleRelList;
    }

    public String getOrgStruct() {
        return orgStruct;
    }

    public void setOrgStruct(String orgStruct) {
        this.orgStruct = orgStruct;
    }
}
