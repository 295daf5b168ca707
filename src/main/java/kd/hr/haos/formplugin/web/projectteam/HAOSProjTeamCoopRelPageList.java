/*
 * Builds the configuration model for the inherited team cooperation-relation maintenance list. The
 * model binds the list to the project-team base entity and its start-date column, a localized
 * model name, an entity code, a confirm form and a callback class.
 */
package kd.hr.haos.formplugin.web.projectteam;

import kd.bos.dataentity.resource.ResManager;
import kd.hrmp.hbos.common.model.TeamCoopRelPageInfoModel;
import kd.hrmp.hbos.formplugin.web.teamcooprel.TeamCoopRelPageList;

/**
 * 团队协作关系维护界面
 */
public class HAOSProjTeamCoopRelPageList extends TeamCoopRelPageList {

    @Override
    public TeamCoopRelPageInfoModel getModelInfo() {
        TeamCoopRelPageInfoModel model = new TeamCoopRelPageInfoModel();
        model.setOrgTeamEntityNumber("haos_projteambase");
        model.setOrgTeamEffectDateCol("startdate");
        // The name is loaded through ResManager under this key and resource group, so a changed
        // key must also change in the resource files.
        model.setModelName(ResManager.loadResFormat("项目团队", "HAOSProjTeamCoopRelPageList_0", "hrmp-haos-formplugin"));
        model.setEntityCode("1020");
        model.setConfirmForm("hbos_oper_confirm");
        // This is the fully qualified name of this class itself, so it must be updated if the
        // class is renamed or moved.
        model.setCallbackClassName("kd.hr.haos.formplugin.web.projectteam.HAOSProjTeamCoopRelPageList");
        return model;
    }

}
