/*
 * Restricts a list to records whose adminorg id equals the "currentObjectPKId" passed to this list
 * form. The restriction is added to the filters the base class has already set.
 */
package kd.hr.haos.formplugin.web.adminorg;

import kd.bos.form.events.SetFilterEvent;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.formplugin.web.HRDataBaseList;

/**
 *  行政组织关联页面列表
 * 
 * 
 *
 */
public class AdminOrgRelatePageList extends HRDataBaseList{
	
	
	@Override
	public void setFilter(SetFilterEvent setfilterevent){
		super.setFilter(setfilterevent);
		String currentOrgId = (String)this.getView().getFormShowParameter().getCustomParam("currentObjectPKId");
		// The id must be a numeric string, or Long.valueOf throws.
		setfilterevent.getQFilters().add(new QFilter("adminorg.id", "=", Long.valueOf(currentOrgId)));
	}
}
