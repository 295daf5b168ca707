/*
 * Edit form for a record linked to an administrative organization, opened as a child of a view
 * that carries "currentObjectPKId". After binding, it fills the "adminorg" field from that id. It
 * defaults "checkman" and "recorder" to the current user's person record when they are empty, and
 * keeps the form's changed flag as it was before. Changing the check date sets the year and lists
 * the years already recorded for this org in "haos_yearlycheck". Changing the year copies it to
 * "yearstr".
 */
package kd.hr.haos.formplugin.web.adminorg;

import java.util.Date;
import java.util.EventObject;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.haos.formplugin.web.help.AdminOrgLeaderInfoHelper;
import kd.hr.hbp.business.dao.factory.HRBaseDaoFactory;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;

/**
 *  行政组织关联页面更新年度盘点数据
 * 
 *
 */
public class AdminOrgRelatePageEdit extends HRDataBaseEdit {
	private static Log logger = LogFactory.getLog(AdminOrgLeaderInfoHelper.class);
	private static final String SAVEBTN = "savebtn"; // 保存按钮
	private static final String FIELD_EXSITYEAR = "exsityear";// 已存在年份
	private static final String YEAR = "year";// 年份
	private static final String FIELD_YEARSTR = "yearstr";// 年度盘点重复年份
	private static final String CHECKDATE = "checkdate";// 盘点日期
	
	@Override
	public void afterBindData(EventObject e) {
		DynamicObject orgRelateDynObj = this.getModel().getDataEntity();
		String currentOrgId = "";
		// With no parent view, or no parent parameters, the exception is logged and the method
		// returns, leaving the record unfilled.
		try {
			currentOrgId = (String)this.getView().getParentView().getFormShowParameter().getCustomParam("currentObjectPKId");
		} catch (Exception ex) {
		logger.error(ex.getMessage());
			return;
		} 
		
		HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("haos_adminorg");
		QFilter idFilter = new QFilter("id", "=", Long.valueOf(currentOrgId)); // 定义过滤条件
		QFilter[] idFilterArray = new QFilter[] { idFilter };
		DynamicObject adminOrgDynObj = serviceHelper.queryOne("id,name", idFilterArray);
		// If no org row matches, the field keeps its current value.
		if(adminOrgDynObj!=null){
			orgRelateDynObj.set("adminorg", adminOrgDynObj);
		}
		// Read before the defaults below are set, because setValue marks the data as changed.
		boolean isChanged = this.getView().getModel().getDataChanged();
		// A default is set only when the control exists on this form and the field is still empty.
		if (this.getControl("checkman") != null && orgRelateDynObj.getString("checkman") == null) {
			setUserDy("checkman");
		}
		if (this.getControl("recorder") != null && orgRelateDynObj.getString("recorder") == null) {
			setUserDy("recorder");
		}
		// If the form was unchanged before the defaults, it is reset to unchanged, so the defaults
		// alone don't count as user edits.
		if (!isChanged) {
			this.getView().getModel().setDataChanged(false);
		}
		
	}
	
	private void setUserDy(String key){
        // The current user id is used as the key into "hbss_person". If no row matches, the field
        // is set to null.
        Long userId = Long.valueOf(RequestContext.get().getUserId());
        
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hbss_person");
		QFilter idFilter = new QFilter("id", "=", userId); // 定义过滤条件
		QFilter[] idFilterArray = new QFilter[] { idFilter };
		DynamicObject dy = serviceHelper.queryOne("id,name", idFilterArray);
		getModel().setValue(key, dy);
	}
	
	@Override
    public void propertyChanged(PropertyChangedArgs e) {
		String key = e.getProperty().getName();
		// 根据当前日期获取盘点日期的年份字符串
		if (CHECKDATE.equals(key)) {
			Date checkDate = (Date) getModel().getValue(CHECKDATE);
			// The year is derived from the new check date. This also fires the YEAR branch below,
			// which copies it into "yearstr".
			getModel().setValue(YEAR, HRDateTimeUtils.getYear(checkDate));
			// 当前插件为盘点录入列表的子查询，所以可以从其父视图的参数中获取当前组织id
			QFilter filter = new QFilter("adminorg", "=", this.getView().getParentView().getFormShowParameter().getCustomParam("currentObjectPKId"));
			DynamicObject[] dys = HRBaseDaoFactory.getInstance("haos_yearlycheck").query("year", filter);
			String exsitYear = "";
			// Each year is prepended with a trailing comma. Rows with years A then B give "B,A,",
			// and no rows give "".
			for (DynamicObject dy : dys) {
				exsitYear = dy.getString("year") + "," + exsitYear;
			}
			getModel().setValue(FIELD_EXSITYEAR, exsitYear);
		// 获取年份字符串
		} else if (YEAR.equals(key)) {
			// Keeps "yearstr" equal to the year field whenever the year changes.
			getModel().setValue(FIELD_YEARSTR, getModel().getValue(YEAR));
		}
	}
	/**
	 * 注册监听
	 */
	@Override
	public void registerListener(EventObject e) {
		super.registerListener(e);
		// Adds a click listener for the save button on top of those registered by the base class.
		this.addClickListeners(SAVEBTN);
	}
}
