/*
 * Tree list whose node-click filter keeps only admin orgs whose org type number is "1020_S". Below
 * the root it also limits them to the project teams of the clicked node and its descendants, found
 * through structure long numbers in the list's entity. Disabled entries are not shown.
 */
package kd.hr.haos.formplugin.web.projectteam.treelist;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.list.events.BuildTreeListFilterEvent;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.dao.factory.HRBaseDaoFactory;
import kd.hrmp.hbos.formplugin.web.projectteam.treelist.ProjectTeamTreeList;

/**
 * 项目团队树形列表
 */
public class ProjectTeamWorksRolesTreeList extends ProjectTeamTreeList {

	/**
	 * The filter from super is discarded, and the returned filter is built here. For the root node
	 * nodeClicFilter stays null and is what gets passed to and().
	 */
	@Override
	protected QFilter buildNodeClickFilter(BuildTreeListFilterEvent e) {
		// 点击树节点时的过滤条件，过滤出该节点及其下级节点对应的项目团队
		super.buildNodeClickFilter(e);
		String focusNodeId = e.getNodeId().toString();// 当前焦点节点id
		QFilter nodeClicFilter = null;
		// 不是根节点才过滤
		if (!getTreeModel().getRoot().getId().equals(focusNodeId)) {
			// 查出焦点节点的结构长编码
			QFilter focusNodeFilter = new QFilter("projteam.id", "=", focusNodeId);
			// Expects a structure row for the clicked team, because the long number is read from
			// the result directly.
			DynamicObject focusNodeDy = HRBaseDaoFactory.getInstance(this.getEntityName()).queryOne("structlongnumber",
					focusNodeFilter);
			// 当前节点的长编码
			String focusNodeLongNumber = focusNodeDy.getString("structlongnumber");
			// 找出当前节点以下的所有子节点实体id
			QFilter filter1 = new QFilter("structlongnumber", "like", focusNodeLongNumber + "!%");
			filter1.or(focusNodeFilter);
			QFilter[] filters = new QFilter[] { filter1 };
			// 查询当前节点及其子节点对应的项目团队id
			DynamicObjectCollection dyColl = HRBaseDaoFactory.getInstance(this.getEntityName()).queryColl("projteam.id projteam", filters, null);
			List<Long> ids = new ArrayList<>(dyColl.size());
			for (int i = 0, size = dyColl.size(); i < size; i++) {
				// 获取组织ID
				ids.add(dyColl.get(i).getLong("projteam"));
			}
			// Project team ids gathered from the structure rows are matched against adminorg.id;
			// with no matching rows the list is empty.
			nodeClicFilter = new QFilter("adminorg.id", "in", ids);
		}
		return new QFilter("adminorg.orgtype.number", "=", "1020_S").and(nodeClicFilter);
	}

	/**
	 * 判断是否展示已禁用
	 */
	protected boolean isShowUnUsing() {
		// False here keeps disabled entries out of the tree list.
		return false;
	}
}
