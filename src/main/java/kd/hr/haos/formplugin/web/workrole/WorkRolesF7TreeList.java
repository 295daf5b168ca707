/*
 * Tree list plugin for the admin-org scope tree and the F7 list. The root node is read from the
 * list's entity by the root admin org id. Clicking a non-root node filters the list to that org
 * and to every org whose longnumber lies beneath it. Unused orgs are hidden because isShowUnUsing
 * returns false.
 */
package kd.hr.haos.formplugin.web.workrole;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.list.events.BuildTreeListFilterEvent;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.dao.factory.HRBaseDaoFactory;
import kd.hr.hbp.formplugin.web.HRAdminOrgTreeList;

/**
 * 管理范围树和F7弹窗单据列表插件
 */
public class WorkRolesF7TreeList extends HRAdminOrgTreeList {
    // 树的根节点
    protected DynamicObject getRootDynamicObject() {
        //查询字段
        String selectFields = "adminorg.id id, adminorg.name name,longnumber";
        // 查询条件
        QFilter filter = new QFilter("adminorg", "=", Long.valueOf(getRootId()));
        QFilter[] qFilters = {filter};
        // 执行查询
        DynamicObject rootdy = HRBaseDaoFactory.getInstance(this.getEntityName())
                .queryOriginalOne(selectFields, qFilters);
        return rootdy;
    }

    /**
     * 节点点击事件
     * @param args 参数
     * @return 选中节点及其下级组织的过滤条件，根节点时为null
     */
    @Override
    protected QFilter buildNodeClickFilter(BuildTreeListFilterEvent args) {
        super.buildNodeClickFilter(args);
        String focusNodeId = args.getNodeId().toString();
        QFilter qfilter = null;
        // Clicking the root returns a null filter, so the root adds no restriction to the list.
        if (!getTreeModel().getRoot().getId().equals(focusNodeId)) {
            QFilter filter = new QFilter("adminorg.id", "=", Long.valueOf(focusNodeId));
            //查询选中节点的长编码
            DynamicObject drillDowndy = HRBaseDaoFactory.getInstance(this.getEntityName())
                    .queryOne("longnumber", filter);
            String departLng = drillDowndy.getString("longnumber");
            // Descendants are matched by longnumber prefix with ! as the separator. For longnumber
            // 01!02, the pattern 01!02!% matches 01!02!03 but not 01!020. Or-ing in the id filter
            // adds the clicked org itself.
            QFilter filter1 = new QFilter("longnumber", "like", departLng + "!%");
            filter1.or(filter);
            QFilter[] qFilters = {filter1};
            // 查询出选中节点及所有下级组织id
            DynamicObjectCollection dyColl = HRBaseDaoFactory.getInstance(this.getEntityName()).queryColl("adminorg.id adminorg",
                    qFilters, null);
            List<Long> ids = new ArrayList<>(dyColl.size());
            for (int i = 0, size = dyColl.size(); i < size; i++) {
                DynamicObject dy = dyColl.get(i);
                ids.add(dy.getLong("adminorg"));
            }
            // The list is filtered by the collected admin org ids rather than by longnumber.
            qfilter = new QFilter("adminorg.id", "in", ids);
        }
        return qfilter;
    }

    protected boolean isShowUnUsing() {
        return false;
    }
}
