/*
 * Shows a summary page for one administrative organization whose id arrives as the String custom
 * parameter "currentObjectPKId". After binding, it fills labels from the org record and embeds an
 * org-leader form in a panel. For orgs of type 1040 it hides the hiring/change and yearly-check
 * panels and controls. Clicking the "lblotherorg" label opens the org list. If a row is chosen
 * there, closedCallBack opens the related page for that org in a new tab and closes this one.
 * Clicking "imgdown" loads the change-flow form into a second panel.
 */
package kd.hr.haos.formplugin.web.adminorg;

import java.sql.Timestamp;
import java.util.EventObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IPageCache;
import kd.bos.form.ShowFormHelper;
import kd.bos.form.ShowType;
import kd.bos.form.control.Label;
import kd.bos.form.control.Vector;
import kd.bos.form.control.events.ClickListener;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.hr.haos.business.service.AdminOrgBusinesServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;

/** 
 * 组织关联信息 FormPlugin
 * 
 */

public class AdminOrgRelateInfoPlugIn extends HRDynamicFormBasePlugin implements ClickListener {
	
	/**
	 * Serves both as the label key and as the close-callback action id, so click and
	 * closedCallBack recognize the same value.
	 */
	private static final String LBL_SELECT_OTHER_ORG = "lblotherorg";

	public AdminOrgRelateInfoPlugIn() {
		super();
	}
	
	@Override
	public void initialize() {
		super.initialize();
	}
	
	@Override
	public void registerListener(EventObject e) {
		super.registerListener(e);
		// "imgup" is registered as well, but click only acts on the label and on "imgdown".
		this.addClickListeners(LBL_SELECT_OTHER_ORG,"imgdown","imgup");  
	}
	
	@Override
	public void afterBindData(EventObject e){
		super.afterBindData(e);
		
		// Both calls read the org id from the same custom parameter. It must be a numeric string,
		// or Long.valueOf throws NumberFormatException.
		this.fillAdminOrgBaseInfo();
		this.loadAdminOrgLeaderPage();
		// 默认不显示编制信息
		this.getView().setVisible(Boolean.FALSE, "haos_adminorgplanpanel"); 

		String currentOrgId = (String)this.getView().getFormShowParameter().getCustomParam("currentObjectPKId");
		Long typeId = AdminOrgBusinesServiceHelper.getAdminOrgTypeById(Long.valueOf(currentOrgId));
		// Compares the numeric type id returned by the helper. fillAdminOrgBaseInfo instead
		// compares the type's number string "1040", and the two checks hide different keys: panels
		// here, controls there.
		if (typeId.longValue() == 1040L) {
			// 小组默认不显示录用及异动 与 年度盘点
			this.getView().setVisible(Boolean.FALSE, "haos_importeventspanel"); 
			this.getView().setVisible(Boolean.FALSE, "haos_yearlycheckpanel"); 
		}
	}

	/**
	 * 加载配置的组织领导信息页面
	 * 
	 */
	private void loadAdminOrgLeaderPage(){
		FormShowParameter formShowParameter = new FormShowParameter();
		formShowParameter.getOpenStyle().setShowType(ShowType.InContainer);
		// The embedded form is drawn inside the container with this key rather than in a new
		// window or tab.
		formShowParameter.getOpenStyle().setTargetKey("flexpanelpartoneright"); // 在容器内展示表单页面
		formShowParameter.setFormId("haos_adminorgleaderinset"); // 详情插件页面

		// 将当前行记录的主键传递至插件页面，否则插件页面无法加载数据
		String currentOrgId = (String)this.getView().getFormShowParameter().getCustomParam("currentObjectPKId");
		// The embedded leader form reads the id from its own parameters, so it is copied forward
		// here.
		formShowParameter.setCustomParam("currentObjectPKId", currentOrgId);
		this.getView().showForm(formShowParameter);  
	}
	
	/**
	 * 从数据库中获取组织详情数据，并填充页面
	 * 
	 */
	private void fillAdminOrgBaseInfo(){
		String currentOrgId = (String)this.getView().getFormShowParameter().getCustomParam("currentObjectPKId");
		HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("haos_adminorg");
		// Loads the full org record by primary key; the labels below are filled from it and from
		// two helper calls.
		DynamicObject adminOrgDynObj = serviceHelper.queryOne(Long.valueOf(currentOrgId));
		// Reads the number of the related org type through a dotted path; it is compared as a
		// string.
		String org = adminOrgDynObj.getString("adminorgtype.number");
		if(org.equals("1040")){
			// 小组默认不显示录用及异动 与 年度盘点
			this.getView().setVisible(Boolean.FALSE, "haos_importevents");
			this.getView().setVisible(Boolean.FALSE, "haos_yearlycheck");
		}
		
		Label lblName = this.getView().getControl("lblname");
		lblName.setText(adminOrgDynObj.getString("name"));
		
		Label lblNumber = this.getView().getControl("lblnumber");
		lblNumber.setText(adminOrgDynObj.getString("number"));
		
		Label lblEstablishDate = this.getView().getControl("lblestablishmentdate");
		// The stored value is cast to Timestamp, and the helper turns it into date-only text for
		// the label.
		Timestamp establishDate = (Timestamp) adminOrgDynObj.get("establishmentdate");
		lblEstablishDate.setText(HRDateTimeUtils.getTrancateDateFromTimestamp(establishDate));
		
		Label lblAdminOrgType = this.getView().getControl("lbltype");
		lblAdminOrgType.setText(adminOrgDynObj.getString("adminorgtype.name"));
		
		Label lblSubOrgNum = this.getView().getControl("lbldirectsuborgnum");
		// Shows the length of the returned array, so an org with three direct children shows "3".
		lblSubOrgNum.setText(String.valueOf(AdminOrgBusinesServiceHelper.getSubDeptDynamicObjectArray(currentOrgId).length));
		
		Label lblAllSubOrgNum = this.getView().getControl("lblallsuborgnum");
		// Same as above but counts all descendants rather than only direct children.
		lblAllSubOrgNum.setText(String.valueOf(AdminOrgBusinesServiceHelper.getAllSubDeptDynamicObjectArray(currentOrgId).length));
	}
	
	@Override
	public void click(EventObject evt) {
		// 响应标签事件
		if (evt.getSource() instanceof Label) {
			Label label = (Label) evt.getSource();
			String labelName = label.getKey();
			// Dispatches on the control key; only the org-selection label has a case, and other
			// labels are ignored.
			switch (labelName) {
				case LBL_SELECT_OTHER_ORG:
					// 返回到组织列表页面
					ListShowParameter formShowParameter= ShowFormHelper.createShowListForm("haos_adminorg", false,0, true);
					// 设置弹出回调
					formShowParameter.setCloseCallBack(new CloseCallBack(this, LBL_SELECT_OTHER_ORG));
					this.getView().showForm(formShowParameter);
					break;
			}
		} else if (evt.getSource() instanceof Vector) { // 图片事件
			Vector clickImg = (Vector) evt.getSource();
			// Only "imgdown" triggers an action; other vector clicks do nothing.
			if (clickImg.getKey().equals("imgdown")){
				// 进入组织变动流水页面
				this.showAdminOrgChangePage();
			}
		}
	}

	@Override
	public void closedCallBack(ClosedCallBackEvent e) {
		String actionId = e.getActionId();
		if (actionId.equals(LBL_SELECT_OTHER_ORG)) {
			// 获得选择的行对象
			ListSelectedRowCollection selectRowColl = (ListSelectedRowCollection) e.getReturnData();
			// If the list was closed without a selection, nothing happens and this page stays
			// open.
			if(selectRowColl!=null && selectRowColl.size()>0){
				// Only the first selected row is used, even if several were picked.
				ListSelectedRow selectRowInfo = selectRowColl.get(0);
				Long orgId = (Long)selectRowInfo.getPrimaryKeyValue();
				
				// The page cache is checked first. If it holds no name, the name this page was
				// opened with is used.
				IPageCache cache = this.getPageCache(); // 从缓存中获取当前关联信息页面
				String curRelatedPageName = cache.get("currentRelatePage");
				if(HRStringUtils.isEmpty(curRelatedPageName)){
					curRelatedPageName = (String)this.getView().getFormShowParameter().getCustomParam("currentRelatePage");
				}
				// The id goes back to String form because receiving pages read "currentObjectPKId"
				// as a String and parse it.
				this.showAdminOrgRelatePage(curRelatedPageName, String.valueOf(orgId));
			}
		}
	}
	
	/**
	 * 进入关联信息页面
	 * 
	 */
	private void showAdminOrgRelatePage(String currentRelatePageName,String currentObjectPKId){
		FormShowParameter formShowParameter = new FormShowParameter();
		formShowParameter.setCustomParam("currentRelatePage", currentRelatePageName);
		formShowParameter.setCustomParam("currentObjectPKId", currentObjectPKId);
		
		// The entity type id is passed on so the new page can repeat this same lookup.
		String relateEntityTypeId = (String)this.getView().getFormShowParameter().getCustomParam("hbss_entitytype_id");
		formShowParameter.setCustomParam("hbss_entitytype_id", relateEntityTypeId);
		
		Long entityTypeId = Long.valueOf(relateEntityTypeId);
		
		HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hbss_entitytype");
		QFilter idFilter = new QFilter("id", "=", entityTypeId); // 定义过滤条件
		QFilter[] idFilterArray = new QFilter[] { idFilter };
		// Reads the entity type record to find which form id to open.
		DynamicObject entityTypeDynamicObj = serviceHelper.queryOne("id,name,relatepageinfo",idFilterArray);

		// The "relatepageinfo" value is used directly as the form id of the page to show.
		String relatePageName  = entityTypeDynamicObj.getString("relatepageinfo");
		formShowParameter.setFormId(relatePageName);
		formShowParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
		this.getView().showForm(formShowParameter);  
		// 这里关闭当前页面
		this.getView().close();
	}
	
	/**
	 * 进入变动流水页面
	 * 
	 */
	private void showAdminOrgChangePage(){
		String currentOrgId = (String)this.getView().getFormShowParameter().getCustomParam("currentObjectPKId");
		
		FormShowParameter formShowParameter = new FormShowParameter();
		formShowParameter.setCustomParam("currentObjectPKId", currentOrgId);
		formShowParameter.setFormId("haos_adminorgflowinset");
		formShowParameter.getOpenStyle().setShowType(ShowType.InContainer);
		// The change-flow form is drawn in a different container from the leader form, so both can
		// be shown at once.
		formShowParameter.getOpenStyle().setTargetKey("flexpanelsecondpart"); // 在容器内展示表单页面
		this.getView().showForm(formShowParameter); 
	}
	
}
