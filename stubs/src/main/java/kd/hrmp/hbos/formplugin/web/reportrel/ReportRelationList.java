// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.reportrel;

import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.hrmp.hbos.common.model.RoleReportRelListModel;

public class ReportRelationList extends HRDataBaseList {

    protected RoleReportRelListModel roleReportRelListModel;

    @Override
    public void initialize() {
        super.initialize();
        roleReportRelListModel = getRoleReportRelListInfo();
    }

    protected RoleReportRelListModel getRoleReportRelListInfo() {
        return null;
    }
}
