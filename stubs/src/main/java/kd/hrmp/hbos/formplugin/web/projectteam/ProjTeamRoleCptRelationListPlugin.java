// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.projectteam;

import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.hrmp.hbos.common.model.ReportingRelationModel;

public class ProjTeamRoleCptRelationListPlugin extends HRDataBaseList {

    protected ReportingRelationModel reportingRelationModel;

    @Override
    public void initialize() {
        super.initialize();
        reportingRelationModel = getReportingRelationModel();
    }

    protected ReportingRelationModel getReportingRelationModel() {
        return null;
    }
}
