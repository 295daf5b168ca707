/*
 * Finds which organizations a given administrative organization can inherit management relations
 * from, and renders a strategy's entries as rows of labels. Both org methods load the org, read
 * the id of its adminorgtype's adminorgtypest, and branch on the values 1010, 1020 and anything
 * else to fill a map keyed "0", "1" and "2". createStratgyListPanelAp builds panel metadata only
 * and queries nothing beyond the strategy entries.
 */
package kd.hr.haos.formplugin.web.help;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.metadata.form.container.FlexPanelAp;
import kd.bos.metadata.form.control.LabelAp;
import kd.hr.haos.business.service.AdminOrgBusinesServiceHelper;
import kd.hr.haos.business.service.StratgyServiceHelper;
import kd.hr.hbp.common.control.HRFlexPanelAp;
import kd.hr.hbp.common.control.HRLabelAp;
import kd.hr.hbp.common.util.HRStringUtils;

public class ManageRelStratgyHelper {
	private static final Log logger = LogFactory.getLog(ManageRelStratgyHelper.class);

	/**
	 * 根据组织ID，获取可继承管控关系的上级组织信息
	 * @param orgId
	 * return map key:继承组织类型：0：直接上级，1：所属公司，2：所属集团
	 *                          val：组织动态对象
	 */
	public static Map<String, DynamicObject> getCanInheritedOrg(Long orgId) {
		// If the org is not found, the map is empty. Otherwise every branch writes all three keys,
		// some with null values, so callers must test the value and not containsKey.
		Map<String, DynamicObject> result = new HashMap<>();
		DynamicObject org = AdminOrgBusinesServiceHelper.getAdminOrgById(orgId);//点击组织
		//父组织
		if (org != null) {
			// Key "0" holds the parent and may be null, for example at the top of the structure.
			DynamicObject parent = org.getDynamicObject("parent");
			result.put("0", parent);

			DynamicObject orgType = org.getDynamicObject("adminorgtype");
			DynamicObject orgTypeSet = orgType.getDynamicObject("adminorgtypest");
			// Type-set 1010 gets neither a company nor a group. Type-set 1020 gets only a group,
			// from getCompanyByAdminOrgId(orgId, true). Any other type gets both, the company from
			// getOnlyCompanyByAdminOrgId.
			if (HRStringUtils.equals(orgTypeSet.getString("id"), "1010")) {
				result.put("2", null);
				result.put("1", null);
			} else if(HRStringUtils.equals(orgTypeSet.getString("id"), "1020")) {
				DynamicObject group = AdminOrgBusinesServiceHelper.getCompanyByAdminOrgId(orgId,true);
				result.put("1",  null);
				result.put("2", group);
			} else {
				DynamicObject company = AdminOrgBusinesServiceHelper.getOnlyCompanyByAdminOrgId(orgId);
				DynamicObject group = AdminOrgBusinesServiceHelper.getCompanyByAdminOrgId(orgId,true);
				result.put("1", company);
				result.put("2",group);
			}
		}
		return result;
	}
	
	/**
	 * 根据组织ID，获取管控关系的组织信息（包含组织本身）
	 * @param orgId
	 * return map key:继承组织类型：0：组织本身，1：所属公司，2：所属集团
	 *                          val：组织动态对象
	 */
	public static Map<String, DynamicObject> getCanInheritedOrgWithSelf(Long orgId) {
		// Unlike getCanInheritedOrg, key "0" is the org itself.
		Map<String, DynamicObject> result = new HashMap<>();
		DynamicObject org = AdminOrgBusinesServiceHelper.getAdminOrgById(orgId);//点击组织
		if (org != null) {
			result.put("0", org);
			DynamicObject orgType = org.getDynamicObject("adminorgtype");
			DynamicObject orgTypeSet = orgType.getDynamicObject("adminorgtypest");
			// For 1010 the org stands in as its own group; for 1020 it stands in as its own
			// company.
			if (HRStringUtils.equals(orgTypeSet.getString("id"), "1010")) {
				result.put("2", org);
				result.put("1",null);
			}  else if(HRStringUtils.equals(orgTypeSet.getString("id"), "1020")) {
				DynamicObject group = AdminOrgBusinesServiceHelper.getCompanyByAdminOrgId(orgId,true);
				result.put("1", org);
				result.put("2", group);
			} else {
				DynamicObject company = AdminOrgBusinesServiceHelper.getOnlyCompanyByAdminOrgId(orgId);
				DynamicObject group = AdminOrgBusinesServiceHelper.getCompanyByAdminOrgId(orgId,true);
				result.put("1",company);
				result.put("2",group);
			}
		}
		return result;
	}
	
	/**
	 * 根据员工策略ID，创建继承策略单据列表Panel
	 * @param stratgyId
	 * @return 
	 */
	public static FlexPanelAp createStratgyListPanelAp(Long stratgyId) {
		// A null strategy id leaves entrys null, so the method returns an empty
		// parentstratgyinfopanel.
		DynamicObject[] entrys = null;
		if (stratgyId != null) {
			entrys = StratgyServiceHelper.getEmpStratgyEntry(stratgyId);
		}
		
		FlexPanelAp parentStratgyEntry = new HRFlexPanelAp.Builder("parentstratgyinfopanel").build();
		
		if (entrys != null) {
			for (DynamicObject entry: entrys) {
				DynamicObject bussinessField = entry.getDynamicObject("bussinessfield");
				DynamicObject empColl= entry.getDynamicObject("empcollection");
				DynamicObject hrbu = entry.getDynamicObject("hrbu");
				String bussinessFieldName = "";
				// A missing business field or employee collection is shown with a localized "all"
				// text instead of a name.
				if (bussinessField == null) {
					bussinessFieldName = ResManager.loadKDString("全部领域", "ManageRelStratgyHelper_0", "hrmp-haos-formplugin");
				} else {
					bussinessFieldName = bussinessField.getString("name");
				}
				
				String empCollName = "";
				if (empColl == null) {
					empCollName = ResManager.loadKDString("全部员工", "ManageRelStratgyHelper_1", "hrmp-haos-formplugin");
				} else {
					empCollName = empColl.getString("name");
				}
				
				// Each entry becomes one full-width row, 18px high. Its keys are built from the
				// entry id, so entry 42 yields panel42, bussiness42, empColl42 and hrbu42, which
				// stay unique only while entry ids are unique.
				FlexPanelAp stratgyEntryPanel = new HRFlexPanelAp.Builder("panel" + entry.getLong("id")).setMarginTop("5px").setHeight("18px").setWidth("100%").build();
				LabelAp bussinessLabel = new HRLabelAp.Builder("bussiness" + entry.getLong("id")).setName(bussinessFieldName).setWidth(new LocaleString("30%")).setGrow(0).setMarginLeft("20px").build();
				LabelAp empCollLabel = new HRLabelAp.Builder("empColl" + entry.getLong("id")).setName(empCollName).setWidth(new LocaleString("30%")).setGrow(0).build();
				// Unlike the other two fields, hrbu is read without a null check, so each entry is
				// expected to carry an hrbu. Each label takes 30% of the row with grow 0, and only
				// the first is indented 20px.
				LabelAp hrbuLabel = new HRLabelAp.Builder("hrbu" + entry.getLong("id")).setName(hrbu.getString("name")).setWidth(new LocaleString("30%")).setGrow(0).build();
				stratgyEntryPanel.getItems().add(bussinessLabel);
				stratgyEntryPanel.getItems().add(empCollLabel);
				stratgyEntryPanel.getItems().add(hrbuLabel);
				parentStratgyEntry.getItems().add(stratgyEntryPanel);
			}
		}
		return parentStratgyEntry;
	}
}
