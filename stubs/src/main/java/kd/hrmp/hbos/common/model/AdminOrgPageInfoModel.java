// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.common.model;

public class AdminOrgPageInfoModel {

    private String adminOrgEntity;
    private String adminOrgStruct;
    private String adminOrgTypeEntity;

    public String getAdminOrgEntity() {
        return adminOrgEntity;
    }

    public void setAdminOrgEntity(String adminOrgEntity) {
        this.adminOrgEntity = adminOrgEntity;
    }

    public String getAdminOrgStruct() {
        return adminOrgStruct;
    }

    public void setAdminOrgStruct(String adminOrgStruct) {
        this.adminOrgStruct = adminOrgStruct;
    }

    public String getAdminOrgTypeEntity() {
        return adminOrgTypeEntity;
    }

    public void setAdminOrgTypeEntity(String adminOrgTypeEntity) {
        this.adminOrgTypeEntity = adminOrgTypeEntity;
    }
}
