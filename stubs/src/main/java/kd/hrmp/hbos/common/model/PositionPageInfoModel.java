// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.common.model;

public class PositionPageInfoModel {

    private String positionEntity;
    private String positionListTips;
    private String positionRelateInfo;

    public String getPositionEntity() {
        return positionEntity;
    }

    public void setPositionEntity(String positionEntity) {
        this.positionEntity = positionEntity;
    }

    public String getPositionListTips() {
        return positionListTips;
    }

    public void setPositionListTips(String positionListTips) {
        this.positionListTips = positionListTips;
    }

    public String getPositionRelateInfo() {
        return positionRelateInfo;
    }

    public void setPositionRelateInfo(String positionRelateInfo) {
        this.positionRelateInfo = positionRelateInfo;
    }
}
