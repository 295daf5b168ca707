package kd.hr.haos.formplugin.web.adminorg;

import java.util.EventObject;

import kd.bos.form.control.Label;
import kd.bos.form.control.events.ClickListener;
import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;

public class NoOrgTypesNoticePlugIn extends HRDynamicFormBasePlugin implements ClickListener{

	@Override
	public void registerListener(EventObject e) {
		super.registerListener(e);
		// The label is registered both through the plugin and directly on the control so clicks on
		// it reach this plugin.
		this.addClickListeners("labelap3");
		Label label = this.getControl("labelap3");
		label.addClickListener(this);
	}
	
	@Override
	public void click(EventObject evt) {
		super.click(evt);
		evt.getSource();
		// "A" is returned to the parent before the page is closed; the parent's callback receives
		// that fixed value.
		this.getView().returnDataToParent("A");
		this.getView().close();
	}
}
