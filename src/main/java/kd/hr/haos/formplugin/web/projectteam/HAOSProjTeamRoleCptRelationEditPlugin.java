/*
 * Adapts the inherited ProjTeamRoleCptRelation edit page to this module by returning the
 * reporting-relation model from ProjTeamRoleCptRelServiceHelper.
 */
package kd.hr.haos.formplugin.web.projectteam;

import kd.hr.haos.business.service.projteam.ProjTeamRoleCptRelServiceHelper;
import kd.hrmp.hbos.common.model.ReportingRelationModel;
import kd.hrmp.hbos.formplugin.web.projectteam.ProjTeamRoleCptRelationEditPlugin;

public class HAOSProjTeamRoleCptRelationEditPlugin extends ProjTeamRoleCptRelationEditPlugin {

    protected ReportingRelationModel getReportingRelationModel() {
        return ProjTeamRoleCptRelServiceHelper.getReportingRelationModel();
    }
}
