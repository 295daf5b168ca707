// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.reportrel;

import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.hrmp.hbos.common.model.RoleReportRelEditModel;

public class ReportRelationEdit extends HRDataBaseEdit {

    protected RoleReportRelEditModel roleReportRelEditModel;

    @Override
    public void initialize() {
        super.initialize();
        roleReportRelEditModel = getRoleReportReLEditInfo();
    }

    protected RoleReportRelEditModel getRoleReportReLEditInfo() {
        return null;
    }
}
