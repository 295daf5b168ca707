/*
 * Builds the reporting relation model with the haos project role and project team base entities.
 */
package kd.hr.haos.business.service.projteam;

import kd.hrmp.hbos.common.model.ReportingRelationModel;

/**
 * 项目团队角色汇报关系服务
 */
public class ProjTeamRoleCptRelServiceHelper {

    /**
     * 汇报关系模型：haos 的项目角色与项目团队实体
     */
    public static ReportingRelationModel getReportingRelationModel() {
        ReportingRelationModel model = new ReportingRelationModel();
        model.setRoleEntity("haos_projectroles");
        model.setTeamEntity("haos_projteambase");
        return model;
    }
}
