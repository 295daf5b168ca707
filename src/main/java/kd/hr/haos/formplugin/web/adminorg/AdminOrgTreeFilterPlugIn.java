/*
 * Filter form opened from an organization tree list, with two checkboxes: "chkshowdept" and
 * "chkshowdisable". On creation it sets them from its custom parameters, defaulting to true and
 * false. On each change it writes both values into the parent list's parameters, refreshes the
 * parent's tree and list, and sends the parent's actions. The parent view must implement
 * IListView.
 */
package kd.hr.haos.formplugin.web.adminorg;

import java.util.EventObject;
import java.util.Map;

import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.control.events.ClickListener;
import kd.bos.form.events.BeforeClosedEvent;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.IListView;
import kd.bos.list.ITreeListView;
import kd.hr.hbp.common.util.HRStringUtils;

/** 
 * 行政组织树过滤器插件 FormPlugin
 * 
 */

public class AdminOrgTreeFilterPlugIn extends AbstractFormPlugin implements ClickListener{
	
	public AdminOrgTreeFilterPlugIn() {
		super();
	}
	
	@Override
	public void initialize() {
		super.initialize();
	}
	
	@Override
	public void registerListener(EventObject e) {
		super.registerListener(e);
		this.addClickListeners("chkshowdept");
		this.addClickListeners("chkshowdisable");
	}
	
	@Override
	public void beforeClosed(BeforeClosedEvent e) {
		// 关闭时不取消且不校验数据变更
		e.setCancel(false);
		// Closes without asking about unsaved checkbox changes.
		e.setCheckDataChange(false);
	}

	@Override
	public void propertyChanged(PropertyChangedArgs e) {
		super.propertyChanged(e);
		String propName = e.getProperty().getName();
		if (("chkshowdisable".equals(propName)) || ("chkshowdept".equals(propName))) {
			// Fails with ClassCastException if the parent view is not a list view.
			IListView iListView = (IListView) this.getView().getParentView();
			// The value is parsed from its text, so "true" in any case gives true and anything
			// else gives false.
			boolean isShowDept = Boolean
					.parseBoolean(this.getModel().getValue("chkshowdept").toString());
			boolean isShowDisable = Boolean
					.parseBoolean(this.getModel().getValue("chkshowdisable").toString());
			ITreeListView adminOrgTreeView = iListView.getTreeListView();
			Map<String, Object> customParamMap = this.getView().getParentView()
					.getFormShowParameter().getCustomParams();
			// Both choices are written into the parent's parameters before the refreshes below.
			customParamMap.put("chkshowdept", isShowDept);
			customParamMap.put("chkshowdisable", isShowDisable);
			adminOrgTreeView.refresh();
			iListView.refresh();
			// The change happens in this child view, so the parent's queued actions are sent
			// explicitly.
			this.getView().sendFormAction(this.getView().getParentView());
		}
	}
	
	
	@Override
	public void afterCreateNewData(EventObject e) {
		boolean isShowDept = true;
		boolean isShowDisable = false;
		String chkShowDept = (String) this.getView().getFormShowParameter()
				.getCustomParam("chkshowdept");
		String chkShowDisable = (String) this.getView().getFormShowParameter()
				.getCustomParam("chkshowdisable");
		// A missing or empty parameter keeps the default. Otherwise any text other than "true" in
		// any case parses as false.
		if (!HRStringUtils.isEmpty(chkShowDept)) {
			isShowDept = Boolean.parseBoolean(chkShowDept);
		}
		if (!HRStringUtils.isEmpty(chkShowDisable)) {
			isShowDisable = Boolean.parseBoolean(chkShowDisable);
		}
		this.getModel().setValue("chkshowdept", isShowDept);
		this.getModel().setValue("chkshowdisable", isShowDisable);
	}
	
}
