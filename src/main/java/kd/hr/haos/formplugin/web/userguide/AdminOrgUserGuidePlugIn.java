/*
 * After the form's data is bound, sets the progress bar control with key progressbarap to 70
 * percent, so the admin org user guide opens partly filled.
 */
package kd.hr.haos.formplugin.web.userguide;

import java.util.EventObject;

import kd.bos.form.control.ProgressBar;
import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;

/**
 * 行政组织 用户指南
 *
 */
public class AdminOrgUserGuidePlugIn extends HRDynamicFormBasePlugin {

	@Override
	public void afterBindData(EventObject e) {
		ProgressBar progressBar = this.getView().getControl("progressbarap");
		progressBar.setPercent(70);
	}

}
