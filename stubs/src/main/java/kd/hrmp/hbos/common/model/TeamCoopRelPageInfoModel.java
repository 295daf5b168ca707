// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.common.model;

public class TeamCoopRelPageInfoModel {

    private String orgTeamEntityNumber;
    private String orgTeamEffectDateCol;
    private String modelName;
    private String entityCode;
    private String confirmForm;
    private String callbackClassName;

    public String getOrgTeamEntityNumber() {
        return orgTeamEntityNumber;
    }

    public void setOrgTeamEntityNumber(String orgTeamEntityNumber) {
        this.orgTeamEntityNumber = orgTeamEntityNumber;
    }

    public String getOrgTeamEffectDateCol() {
        return orgTeamEffectDateCol;
    }

    public void setOrgTeamEffectDateCol(String orgTeamEffectDateCol) {
        this.orgTeamEffectDateCol = orgTeamEffectDateCol;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getEntityCode() {
        return entityCode;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }

    public String getConfirmForm() {
        return confirmForm;
    }

    public void setConfirmForm(String confirmForm) {
        this.confirmForm = confirmForm;
    }

    public String getCallbackClassName() {
        return callbackClassName;
    }

    public void setCallbackClassName(String callbackClassName) {
        this.callbackClassName = callbackClassName;
    }
}
