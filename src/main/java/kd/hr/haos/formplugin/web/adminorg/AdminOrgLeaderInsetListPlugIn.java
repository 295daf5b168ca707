/*
 * Fills an embedded panel with the leader picture and name of the organization whose id arrives as
 * the "currentObjectPKId" show parameter. Each form stage is delegated to
 * AdminOrgLeaderInfoHelper: custom control metadata is loaded first, then a model is added before
 * binding, then the image and name are set after binding.
 */
package kd.hr.haos.formplugin.web.adminorg;

import java.util.EventObject;

import kd.bos.form.FormShowParameter;
import kd.bos.form.events.LoadCustomControlMetasArgs;
import kd.hr.haos.formplugin.web.help.AdminOrgLeaderInfoHelper;
import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;

public class AdminOrgLeaderInsetListPlugIn extends HRDynamicFormBasePlugin {

	/**
	 * The same picture size and font size go to both metadata loading and model building, so the
	 * two stay consistent.
	 */
	private static final String PIC_SIZE = "48px";
	private static final int FONT_SIZE = 14;

	@Override
	public void afterBindData(EventObject e) {
		String orgId = (String) this.getView().getFormShowParameter().getCustomParam("currentObjectPKId");
		AdminOrgLeaderInfoHelper.setLeaderImgAndName(this.getView(), Long.valueOf(orgId));
	}
	
	@Override
	public void loadCustomControlMetas(LoadCustomControlMetasArgs e) {
		super.loadCustomControlMetas(e);
		// The show parameter comes from the event source here. The id is a String parsed with
		// Long.valueOf, so an absent or non-numeric value throws.
		FormShowParameter baseShowParameter = (FormShowParameter) e.getSource();
		String orgId = (String) baseShowParameter.getCustomParam("currentObjectPKId");
		AdminOrgLeaderInfoHelper.loadLeaderCustomControlMetas(e, Long.valueOf(orgId), PIC_SIZE, FONT_SIZE);

	}

	@Override
	public void beforeBindData(EventObject e) {
		super.beforeBindData(e);
		String orgId = (String) this.getView().getFormShowParameter().getCustomParam("currentObjectPKId");
		AdminOrgLeaderInfoHelper.addLeaderCustomControlModel(this.getView(), e, Long.valueOf(orgId), PIC_SIZE, FONT_SIZE);
	}
}
