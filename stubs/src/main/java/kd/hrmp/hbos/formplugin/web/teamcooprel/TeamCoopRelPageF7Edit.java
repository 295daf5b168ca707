// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.teamcooprel;

import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.hrmp.hbos.common.model.TeamCoopRelPageInfoModel;

public class TeamCoopRelPageF7Edit extends HRDataBaseEdit {

    protected TeamCoopRelPageInfoModel teamCoopRelPageInfoModel;

    @Override
    public void initialize() {
        super.initialize();
        teamCoopRelPageInfoModel = getModelInfo();
    }

    public TeamCoopRelPageInfoModel getModelInfo() {
        return null;
    }
}
