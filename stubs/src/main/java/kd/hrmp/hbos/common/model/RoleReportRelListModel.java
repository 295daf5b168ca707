// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.common.model;

public class RoleReportRelListModel {

    private String positionPageEntity;
    private String reportRelChangeList;
    private String positionRelateNumber;

    public String getPositionPageEntity() {
        return positionPageEntity;
    }

    public void setPositionPageEntity(String positionPageEntity) {
        this.positionPageEntity = positionPageEntity;
    }

    public String getReportRelChangeList() {
        return reportRelChangeList;
    }

    public void setReportRelChangeList(String reportRelChangeList) {
        this.reportRelChangeList = reportRelChangeList;
    }

    public String getPositionRelateNumber() {
        return positionRelateNumber;
    }

    public void setPositionRelateNumber(String positionRelateNumber) {
        this.positionRelateNumber = positionRelateNumber;
    }
}
