/*
 * Narrows the F7 selection list of the bill's "parent" field. The org in "adminorg" and all its
 * descendants in "haos_adminstruct" are excluded. Depending on the current org type's category,
 * candidates are limited by their type category, or for category 1040 to orgs of the same company
 * other than itself. registerListener attaches beforeF7Select to the "parent" control;
 * beforeF7Select combines getParentFilter and getSubAdminOrgList.
 */
package kd.hr.haos.formplugin.web.adminorg;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.FormShowParameter;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.dao.factory.HRBaseDaoFactory;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRCoreBaseBillEdit;

/**
 * <p> 上级行政组织F7弹出form插件
 * 
 *
 */
public class AdminParentOrgF7SelectListPlugin extends HRCoreBaseBillEdit implements BeforeF7SelectListener {

    /**
     *  注册监听
	 *
     */
	@Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        BasedataEdit parentEdit = this.getView().getControl("parent");
        // The "parent" control must be a BasedataEdit, or the assignment above throws.
        parentEdit.addBeforeF7SelectListener(this);
    }

    /**
     *  过滤上级行政组织的F7弹出列表，排除自身及下级组织
	 * 
	 */
    @Override
    public void beforeF7Select(BeforeF7SelectEvent e) {
        String fieldKey = e.getProperty().getName();
        if ("parent".equals(fieldKey)){
        	// If the record has no adminorg id, the list opens with no extra filtering at all.
        	Long adminOrgId = this.getModel().getDataEntity().getLong("adminorg.id");
        	if(Objects.nonNull(adminOrgId)){
		        // Passing FALSE lets category 1040 take the same-company branch of
		        // getParentFilter.
		        QFilter qFilter = getParentFilter(Boolean.FALSE);
				ListShowParameter showParameter = (ListShowParameter)e.getFormShowParameter();
				showParameter.setShowApproved(false);
				showParameter.setShowUsed(false);
				if (qFilter != null ){
					// The type filter becomes the list's main filter, and the id exclusion is
					// added separately to the QFilter list.
					showParameter.getListFilterParameter().setFilter(qFilter);
				}
				Collection<Long> orgIdList = getSubAdminOrgList();
				// The org itself is added to its descendants, so the collection is never empty
				// here. For org 10 with descendants 11 and 12, ids 10, 11 and 12 are hidden.
				orgIdList.add(adminOrgId);
				if (Objects.nonNull(orgIdList) && orgIdList.size() > 0){
					QFilter idFilter = new QFilter("id","not in",orgIdList);
					showParameter.getListFilterParameter().getQFilters().add(idFilter);
				}
        	}
        }
    }

    /**
     * 组织类型进行筛选
     * @param isNew
     * @return
     */
    private QFilter getParentFilter(Boolean isNew){
		DynamicObject adminOrgType = (DynamicObject) getModel().getValue("adminorgtype");
		FormShowParameter formShowParameters = this.getView().getFormShowParameter();
		// Sets the parameter on this form on every call, before the null check, so it is set even
		// when no org type is chosen.
		formShowParameters.setCustomParam("adminorgtypest","1040");
		if (adminOrgType == null) {
			return null;
		}
		// Uses the category of the chosen org type, compared as a string.
		String orgType = adminOrgType.getString("adminorgtypest.id");
		List<String> filters = new ArrayList<String>();
		// For example, category 1020 allows parents of categories 1010, 1030 and 1020. Category
		// 1040 with isNew false uses the company filter instead.
		if(orgType.equals("1010")){
			filters.add("1010");
			filters.add("1030");
		}else if(orgType.equals("1030") ){
			filters.add("1010");
			filters.add("1030");
			filters.add("1020");
			filters.add("1040");
		} else if(orgType.equals("1020")){
			filters.add("1010");
			filters.add("1030");
			filters.add("1020");
		}else if(orgType.equals("1040") && !isNew){
			return getDepartmentFilter();
		}
		// Other categories, and 1040 when isNew is true, add nothing, so no type filter applies.
		if(filters.size() == 0){
			return null;
		}else{
			// Matches on the category of each candidate's type, not on the type itself.
			return new QFilter("adminorgtype.adminorgtypest.id","in",filters);
		}
	}

	/**
	 * 根据树形组织longnumber查询【下级】组织id集合
	 * 
	 * @return
	 */
	private Collection<Long> getSubAdminOrgList() {
		Long adminorgId = this.getModel().getDataEntity().getLong("adminorg.id");
		QFilter orgIdQFilter = new QFilter("adminorg","=",adminorgId);
        HRBaseServiceHelper structServiceHelper = new HRBaseServiceHelper("haos_adminstruct");
        DynamicObject orgDy = structServiceHelper.queryOriginalOne("structlongnumber", orgIdQFilter);
        // A missing structure row or a blank long number gives an empty set.
        String structlongnumber = Optional.ofNullable(orgDy).map(dy -> dy.getString("structlongnumber")).orElse(null);
		if(HRStringUtils.isEmpty(structlongnumber)) {
			return Sets.newHashSetWithExpectedSize(0);
		}
		// The "!" before "%" keeps only deeper levels. A value "A!B" matches "A!B!C" but not "A!B"
		// itself or "A!BC".
		QFilter structlongnumberQFilter = new QFilter("structlongnumber", "like", structlongnumber+"!"+"%");
		DynamicObjectCollection queryOriginalCollection = structServiceHelper.queryOriginalCollection("adminorg.id", new QFilter[] {structlongnumberQFilter});
		// A null result is treated as empty, and collecting to a set drops duplicate ids.
		return Optional.ofNullable(queryOriginalCollection).orElseGet(DynamicObjectCollection::new)
				.stream().map(dy -> dy.getLong("adminorg.id")).collect(Collectors.toSet());
	}
    
    /**
     * 组织类型是组织时，父组织是不能为自己的
     * @return
     */
    private QFilter getDepartmentFilter(){
		// Without a company, null is returned and no filter is applied for category 1040.
		DynamicObject company = (DynamicObject) getModel().getValue("company");
		if(Objects.nonNull(company)){
			Long adminorgId = this.getModel().getDataEntity().getLong("adminorg.id");
			QFilter companyFilter = new QFilter("company.id", "=", company.get("id"));
			QFilter[] filters = { companyFilter};
			// Loads every org of the same company as candidates.
			DynamicObjectCollection dyColl = HRBaseDaoFactory.getInstance("haos_adminorg").queryColl("id,structnumber", filters, null);
			List<Long> ids = Lists.newArrayListWithExpectedSize(dyColl.size());
			Long levelAdminorgId = null;
			for (int i = 0, size = dyColl.size(); i < size; i++) {
				levelAdminorgId = dyColl.get(i).getLong("id");
				// Skips null ids and the org itself, so it cannot be chosen as its own parent.
				if(!Objects.isNull(levelAdminorgId) && !Objects.equals(levelAdminorgId, adminorgId)){
					ids.add(levelAdminorgId);
				}
			}
			return new QFilter("id", "in", ids);
		}
		return null;
	}
}
