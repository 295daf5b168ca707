/*
 * Builds the configuration model for the inherited team cooperation-relation F7 edit page, binding
 * it to the project-team base entity, its start-date column, a localized name and an entity code.
 */
package kd.hr.haos.formplugin.web.projectteam;

import kd.bos.dataentity.resource.ResManager;
import kd.hrmp.hbos.common.model.TeamCoopRelPageInfoModel;
import kd.hrmp.hbos.formplugin.web.teamcooprel.TeamCoopRelPageF7Edit;

public class HAOSTeamCoopRelPageF7Edit extends TeamCoopRelPageF7Edit {

    @Override
    public TeamCoopRelPageInfoModel getModelInfo() {
        TeamCoopRelPageInfoModel model = new TeamCoopRelPageInfoModel();
        model.setOrgTeamEntityNumber("haos_projteambase");
        model.setOrgTeamEffectDateCol("startdate");
        model.setModelName(ResManager.loadResFormat("项目团队", "HAOSTeamCoopRelPageF7Edit_0", "hrmp-haos-formplugin"));
        // Unlike the model in HAOSProjTeamCoopRelPageList, this one sets no confirm form and no
        // callback class name.
        model.setEntityCode("1020");
        return model;
    }
}
