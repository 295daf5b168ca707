/*
 * Opens the haos_orguserguide form in edit status inside the tabpageorginfo tab container of the
 * given view, passing an empty orgId custom parameter.
 */
package kd.hr.haos.formplugin.web.userguide.help;

import kd.bos.bill.OperationStatus;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;

public class AdminOrgUserGuideHelper {
	public static void adminOrgInitOverview(final IFormView formView) {
		final FormShowParameter formShowParameter = new FormShowParameter();
        // InContainer together with the target key set below embeds the form in the existing tab
        // instead of opening a separate page.
        formShowParameter.getOpenStyle().setShowType(ShowType.InContainer);
        formShowParameter.setCustomParam("orgId", "");// 行政组织Id
        formShowParameter.setStatus(OperationStatus.EDIT);
        formShowParameter.setFormId("haos_orguserguide");// 行政组织用户指南
        // 设置目标标签容器
        formShowParameter.getOpenStyle().setTargetKey("tabpageorginfo");
        formView.showForm(formShowParameter);
	}
}
