/*
 * Builds the project team page model naming the haos team entity, team structure, query list and
 * tree list; each call returns a new model.
 */
package kd.hr.haos.business.service.projteam;

import kd.hrmp.hbos.common.model.ProjectTeamPageInfoModel;

/**
 * 项目团队业务服务
 */
public class ProjTeamServiceHelper {

    /**
     * 项目团队页面模型，与 HAOSProjectTeamRelateInfoPlugIn 的页面一致
     */
    public static ProjectTeamPageInfoModel generateProjectTeamPageInfoModel() {
        ProjectTeamPageInfoModel model = new ProjectTeamPageInfoModel();
        model.setProjEntity("haos_projteambase");
        model.setProjTeamStruct("haos_projteamstruct");
        model.setProjTeamQueryList("haos_projteam_querylist");
        model.setProjTeamTreeList("haos_projteamf7");
        return model;
    }
}
