/*
 * Project team tree list over "haos_projteamstruct" with children excluded. It keeps a page info
 * model built in the constructor and also returns a newly generated one from
 * getProjectTeamPageInfo.
 */
package kd.hr.haos.formplugin.web.projectteam.treelist;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.FormShowParameter;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.hr.haos.business.service.projteam.ProjTeamServiceHelper;
import kd.hrmp.hbos.common.model.ProjectTeamPageInfoModel;
import kd.hrmp.hbos.formplugin.web.projectteam.treelist.ProjectTeamTreeList;

public class HAOSProjectTeamTreeList extends ProjectTeamTreeList {

	public HAOSProjectTeamTreeList() {
		super();
		this.setEntityName("haos_projteamstruct");
		this.setInCludeChild(false);
		this.projectTeamPageInfoModel = ProjTeamServiceHelper.generateProjectTeamPageInfoModel();
	}

	/**
	 * The caption is set after super.preOpenForm, so it takes precedence over any caption set by
	 * the parent's handler.
	 */
	@Override
	public void preOpenForm(PreOpenFormEventArgs e) {
		// 1.执行前置事件
		super.preOpenForm(e);
		// 2.修改界面名称
		FormShowParameter parameter = e.getFormShowParameter();
		// 界面标题
        parameter.setCaption(ResManager.loadKDString("项目团队", "ProjectTeamTreeList_1", "hrmp-haos-formplugin"));
	}

	/**
	 * Generates a new model on each call, separate from the instance stored in the constructor.
	 */
	protected ProjectTeamPageInfoModel getProjectTeamPageInfo() {

		return ProjTeamServiceHelper.generateProjectTeamPageInfoModel();
	}
}
