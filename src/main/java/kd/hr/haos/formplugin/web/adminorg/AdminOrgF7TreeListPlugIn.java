/*
 * Drives an organization tree-and-list selector. The tree root row is read by its adminorg
 * reference, and clicking a non-root node narrows the list to that organization and every row
 * under it by longnumber prefix. setFilter appends an enable condition to the list's filters.
 * getPermFilter and getPermOrgs compute the current user's permitted organizations once per page
 * and keep them as JSON in the page cache, so later calls in the same page reuse the cached value.
 */
package kd.hr.haos.formplugin.web.adminorg;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.list.events.BuildTreeListFilterEvent;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.dao.factory.HRBaseDaoFactory;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.model.HRFilterFieldInfo;
import kd.hr.hbp.common.model.HRFilterFieldItemInfo;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRAdminOrgTreeList;
import kd.hr.hbp.formplugin.web.util.HRCommonFilterTool;

public class AdminOrgF7TreeListPlugIn extends HRAdminOrgTreeList {
	
	@Override
	protected DynamicObject getRootDynamicObject(){
		//默认多组织根节点，包含id、name、longnumber三个字段
		String selectFields = "adminorg.id id, adminorg.name name,longnumber";
		// The root row is the one whose adminorg equals getRootId(). adminorg.id is aliased to id
		// so the result carries id, name and longnumber.
		QFilter filter=new QFilter("adminorg", "=", getRootId());
		QFilter[] filters=new QFilter[]{filter};
		DynamicObject rootDy=HRBaseDaoFactory.getInstance(getEntityName()).queryOriginalOne(selectFields, filters);
		return rootDy;
	}

	@Override
	protected HRFilterFieldInfo getHRFilterFieldInfo() {
		//默认过滤字段
		List<HRFilterFieldItemInfo> hrFilterFieldItemInfos = new ArrayList<>();
		HRFilterFieldItemInfo hrFilterFieldItemInfo = new HRFilterFieldItemInfo("adminorg", "id");
		hrFilterFieldItemInfos.add(hrFilterFieldItemInfo);
		HRFilterFieldInfo hrFilterFieldInfo = new HRFilterFieldInfo(hrFilterFieldItemInfos);
		return hrFilterFieldInfo;
	}

	@Override
	protected boolean isShowUnUsing() {
		//显示禁用数据
		return true;
	}
	
	/**
	 * <h3>功能描述：</h3>
	 * <p>点击树节点时，过滤出该节点及其下级组织</p>
	 */
	@Override
	protected QFilter buildNodeClickFilter(BuildTreeListFilterEvent e) {
		String focusNodeId=e.getNodeId().toString();
		QFilter nodeClicFilter=null;
		
		// Clicking the root returns null, so no node condition is added and the list is not
		// narrowed.
		if(!getTreeModel().getRoot().getId().equals(focusNodeId)) {
			//获取点击节点的完整信息
			QFilter focusNodeFilter=new QFilter("adminorg.id", "=", Long.valueOf(focusNodeId));
			DynamicObject focusNodeDy=HRBaseDaoFactory.getInstance(getEntityName()).queryOne("longnumber", focusNodeFilter);
			String focusNodeLongNumber=(String) focusNodeDy.get("longnumber");
			//获取当前节点的下级节点ID
			QFilter filter=new QFilter("longnumber", "like", focusNodeLongNumber+"!%");
			filter.or(focusNodeFilter);
			QFilter[]filters=new QFilter[] {filter};
			DynamicObjectCollection dyColl=HRBaseDaoFactory.getInstance(getEntityName()).queryColl("adminorg.id adminorg", filters, null);
			List<Long>ids= Lists.newArrayListWithExpectedSize(dyColl.size());
			int size=dyColl.size();
			for (int i = 0; i < size; i++) {
				DynamicObject nodeDy=dyColl.get(i);
				ids.add(nodeDy.getLong("adminorg"));
			}
			//列表数据源的过滤器字段为id
			nodeClicFilter=new QFilter("id", "in", ids);
		}
		return nodeClicFilter;
	}
	
	@Override
    public void setFilter(SetFilterEvent e) {
		super.setFilter(e); 
		// Appended after the parent's filters, so list rows whose enable is "0" are excluded.
		QFilter qFilter = new QFilter("enable", "!=", "0");//排除禁用状态
        e.getQFilters().add(qFilter); 
    }

	public QFilter getPermFilter() {
		String permFilterString = getPageCache().get("permfilter");
		QFilter permFilter = null;
		// An empty or absent cache entry triggers a fresh computation, which is serialized back so
		// later calls deserialize instead of recomputing.
		if (!HRStringUtils.isEmpty(permFilterString)) {
			permFilter = SerializationUtils.fromJsonString(permFilterString, QFilter.class);
		} else {
			Long userId = Long.valueOf(RequestContext.get().getUserId());
			permFilter = HRCommonFilterTool.getAllAdminPermFilter(userId, "in", "id");
			getPageCache().put("permfilter", SerializationUtils.toJsonString(permFilter));
		}
		return permFilter;
	}
	/**
	 * 获取有权限的组织
	 */
	public List<Long> getPermOrgs() {
		List<Long> orgIds = new ArrayList<>();
		Long userId = Long.valueOf(RequestContext.get().getUserId());
		String orgIdsString = getPageCache().get("permorgids");
		if (!HRStringUtils.isEmpty(orgIdsString)) {
			orgIds = SerializationUtils.fromJsonStringToList(orgIdsString, Long.class);
		}else {
			// The permitted organization list comes from the hbss IHBSSService call for this user.
			// Its result is cast to List<Long> and cached as JSON under "permorgids".
			orgIds = (List<Long>)HRMServiceHelper.invokeHRMPService("hbss", "IHBSSService", "getAllOrgListFromPermFiles",
					new Object[] { userId });
			getPageCache().put("permorgids", SerializationUtils.toJsonString(orgIds));
		}
		return orgIds;
	}
}
