/*
 * Adapts the inherited project-role tree list to this module by returning this module's team page
 * model, role model and team page number. It also replaces the hyperlink-click and row
 * double-click handlers with empty ones.
 */
package kd.hr.haos.formplugin.web.project;

import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.list.events.ListRowClickEvent;
import kd.hr.haos.business.service.ProjectRolesServiceHelper;
import kd.hr.haos.business.service.projteam.ProjTeamServiceHelper;
import kd.hrmp.hbos.common.model.ProjectRoleInfoModel;
import kd.hrmp.hbos.common.model.ProjectTeamPageInfoModel;
import kd.hrmp.hbos.formplugin.web.project.ProjectRolesTreeList;

public class HAOSProjectRolesTreeList extends ProjectRolesTreeList {

    @Override
    protected ProjectTeamPageInfoModel getProjectTeamPageInfo() {
        return ProjTeamServiceHelper.generateProjectTeamPageInfoModel();
    }

    @Override
    protected ProjectRoleInfoModel getProjectRoleInfo() {
        return ProjectRolesServiceHelper.getProjectRoleInfoModel();
    }

    @Override
    protected String getProjTeamPageNumber() {
        // Page number of the project-team base page that the inherited tree list uses.
        return "haos_projteambase";
    }

    /**
     * The body is empty and does not call super, so a hyperlink click in the list runs none of the
     * superclass handling.
     */
    @Override
    public void billListHyperLinkClick(HyperLinkClickArgs args) {
    }

    /**
     * The body is empty and does not call super, so double-clicking a row opens nothing.
     */
    @Override
    public void listRowDoubleClick(ListRowClickEvent evt) {

    }
}
