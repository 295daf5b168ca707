/*
 * F7 selection tree list over the "haos_projteamstruct" entity with child inclusion turned off,
 * whose page info model comes from ProjTeamServiceHelper on each request.
 */
package kd.hr.haos.formplugin.web.projectteam.treelist;

import kd.hr.haos.business.service.projteam.ProjTeamServiceHelper;
import kd.hrmp.hbos.common.model.ProjectTeamPageInfoModel;
import kd.hrmp.hbos.formplugin.web.projectteam.treelist.ProjectTeamF7TreeList;

/**
 * 项目团队F7选择界面
 */
public class HAOSProjectTeamF7TreeList extends ProjectTeamF7TreeList {

	public HAOSProjectTeamF7TreeList() {
		super();
		this.setEntityName("haos_projteamstruct");
		this.setInCludeChild(false);
	}

	protected ProjectTeamPageInfoModel getProjectTeamPageInfo() {

		return ProjTeamServiceHelper.generateProjectTeamPageInfoModel();
	}
}
