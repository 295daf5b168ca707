/*
 * Locates an administrative organization by its id in a tree control, expanding its ancestors and
 * then focusing it. Rows come from haos_adminstruct, where longnumber holds the chain of codes
 * from the top separated by '!'. The public searchTreeNode caches the last search text, the
 * matched nodes and an id-to-longnumber map in the page cache. A repeated search reuses the cached
 * results. locateTreeNodeWithParent uses no cache, expands only ancestors with org.enable true,
 * and always queries.
 */
package kd.hr.haos.formplugin.web.help;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.ITreeModel;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.control.TreeView;
import kd.bos.list.ITreeListView;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.dao.factory.HRBaseDaoFactory;

/**
 * 组织树通用方法
 */
public class OrgTreeHelper {
    /**
     * Each suffix is combined as pageId + suffix + orgViewType, so page p1 with view type A uses
     * p1_longNumberCacheKeyA, and two trees on one page keep separate entries.
     */
    public static final String CACHE_KEY_LONGNUMBER = "_longNumberCacheKey";
    public static final String CACHE_KEY_SEARCH_NODES = "_searchNodes";
    public static final String CACHE_KEY_OLD_SEARCH_TEXT = "_oldSearchText";
    public static final String CACHE_KEY_PARENTID = "_parentIdCacheKey";

    /**
     * 搜索树节点
     * @param searchText 组织ID
     * @param formView 页面
     * @param treeListView 树视图model
     * @param orgViewType 树类型
     */
    public static void searchTreeNode(String searchText, IFormView formView, ITreeListView treeListView, String orgViewType) {
        // A blank text or a missing view or list view returns without touching the cache.
        if (!StringUtils.isBlank(searchText) && formView != null && treeListView != null) {
            TreeView treeView = treeListView.getTreeView();
            ITreeModel treeModel = treeListView.getTreeModel();
            searchTreeNode(searchText, formView, treeView, treeModel, orgViewType);
        }
    }

    /**
     * 搜索树节点
     * @param searchText  组织ID
     * @param formView  页面
     * @param treeView  树控件
     * @param treeModel  树视图model
     * @param orgViewType  树类型
     */
    private static void searchTreeNode(String searchText, IFormView formView, TreeView treeView, ITreeModel treeModel, String orgViewType) {
        if(StringUtils.isBlank(searchText) || formView == null || treeView == null){
            return;
        }
        Map<String, String> longNumMap = new HashMap<>();
        List<TreeNode> treeNodes = new ArrayList<>();
        IPageCache pageCache = formView.getService(IPageCache.class);
        String longNumberCacheKey = formView.getPageId() + CACHE_KEY_LONGNUMBER + orgViewType;
        String searchNodesCacheKey = formView.getPageId() + CACHE_KEY_SEARCH_NODES + orgViewType;
        String oldSearchTextCacheKey = formView.getPageId() + CACHE_KEY_OLD_SEARCH_TEXT + orgViewType;
        String parentIdCacheKey = formView.getPageId() + CACHE_KEY_PARENTID + orgViewType;
        // The previous text must be read before the new one is stored, or the comparison below
        // would always match.
        String oldSearchText = pageCache.get(oldSearchTextCacheKey);
        pageCache.put(oldSearchTextCacheKey, searchText);
        // A repeat of the same text reuses the cached nodes and longnumber map. If nothing usable
        // was cached, the nodes entry is reset to blank and nothing is focused.
        if (searchText.equals(oldSearchText)) {
            String searchNodesCache = pageCache.get(searchNodesCacheKey);
            if (StringUtils.isNotBlank(searchNodesCache)) {
                treeNodes = SerializationUtils.fromJsonStringToList(searchNodesCache, TreeNode.class);
                String longNumCache = pageCache.get(longNumberCacheKey);
                longNumMap = getLongNumMapByCache(longNumCache);
            }
            if (treeNodes == null || treeNodes.isEmpty()) {
                pageCache.put(searchNodesCacheKey, "");
            }
        } else {
            //调查询接口进行查询
            searchTreeNode(searchText, treeNodes, orgViewType, longNumMap);
            pageCache.put(searchNodesCacheKey, SerializationUtils.toJsonString(treeNodes));
            pageCache.put(longNumberCacheKey, SerializationUtils.toJsonString(longNumMap));
        }
        // Only the first matched node is used. It is focused directly when its parent id is among
        // the parent ids cached under parentIdCacheKey; otherwise its ancestors are expanded
        // first.
        if (treeNodes != null && !treeNodes.isEmpty()) {
            String parentIdCache = pageCache.get(parentIdCacheKey);
            List<String> parentIds = getParentIdListByCache(parentIdCache);
            TreeNode node = treeNodes.get(0);
            if (parentIds.contains(node.getParentid())) {
                treeView.focusNode(node);
            } else {
                queryTreeNodeWithParent(formView, treeView, treeModel, longNumMap, node, parentIds, orgViewType);
            }
        }
    }

    /**
     * 从分页缓存里面取出parentid列表
     * @param parentIdCache 缓存字符串
     * @return list
     */
    private static List<String> getParentIdListByCache(String parentIdCache) {
        // Never returns null; a blank cache or a null result from deserialization yields an empty
        // list.
        List<String> parentIds = null;
        if (StringUtils.isNotBlank(parentIdCache)) {
            parentIds = SerializationUtils.fromJsonString(parentIdCache, List.class);
        }
        if (parentIds == null) {
            parentIds = new ArrayList<>();
        }
        return parentIds;
    }

    /**
     * 从分页缓存里面取出map，组织ID-长编码
     * @param longNumCache 缓存字符
     * @return map
     */
    private static Map<String, String> getLongNumMapByCache(String longNumCache) {
        // A blank cache gives an empty map; otherwise the JSON is read back as a raw Map.
        Map<String, String> longNumMap;
        if (StringUtils.isBlank(longNumCache)) {
            longNumMap = new HashMap<>();
        } else {
            longNumMap = SerializationUtils.fromJsonString(longNumCache, Map.class);
        }
        return longNumMap;
    }

    /**
     * 根据组织ID查询组织信息
     * @param searchText 组织id
     * @param treeNodes 树节点
     * @param orgViewType 树类型
     * @param longNumMap 组织ID-长编码缓存
     */
    private static void searchTreeNode(String searchText, List<TreeNode> treeNodes, String orgViewType, Map<String, String> longNumMap) {
        // Appends into the caller's lists. Each row becomes an expanded TreeNode (parent.id,
        // adminorg.id, name), and its longnumber is stored under the org id. A null query result
        // leaves both lists unchanged.
        String selectFields = "adminorg.id,adminorg.name,parent.id,longnumber";
        QFilter orgIdFilter = new QFilter("adminorg.id", "=", Long.valueOf(searchText));
        DynamicObject[] orgCols = HRBaseDaoFactory.getInstance("haos_adminstruct").query(selectFields, orgIdFilter);
        if (orgCols == null) {
            return;
        }
        for (DynamicObject org : orgCols) {
            String orgId = org.getString("adminorg.id");
            TreeNode treeNode = new TreeNode(org.getString("parent.id"), orgId, org.getString("adminorg.name"));
            treeNode.setExpend(true);
            treeNodes.add(treeNode);
            longNumMap.put(orgId, org.getString("longnumber"));
        }
    }

    /**
     * 逐级展开父节点并定位树节点
     * @param formView 插件
     * @param treeView 树控件
     * @param treeModel 树视图model
     * @param longNumMap 组织ID-长编码缓存
     * @param node 树节点
     * @param parentIds  父节ID缓存
     * @param orgViewType 树类型
     */
    private static void queryTreeNodeWithParent(IFormView formView, TreeView treeView, ITreeModel treeModel, Map<String, String> longNumMap, TreeNode node, List<String> parentIds, String orgViewType) {
        // A node missing from longNumMap gives a null longNumber, and the list then stays empty.
        String nodeId = node.getId();
        String longNumber = longNumMap.get(nodeId);
        List<String> longNumList = new ArrayList<>();
        if (StringUtils.isNotBlank(longNumber)) {
            longNumList.add(longNumber);
        }
        // For 01!02!03 the list becomes 01!02!03, 01!02, 01.
        getParentLongNumber(longNumber, longNumList);
        String selectFields = "id,adminorg.id,adminorg.name, parent.id,longnumber";
        QFilter longNumberFilter = new QFilter("longnumber", "in", longNumList);
        QFilter[] filters = new QFilter[]{longNumberFilter};
        // Sorting by longnumber puts a prefix before its extensions, so ancestors are expanded
        // from the top down before the target.
        DynamicObject[] orgCols = HRBaseDaoFactory.getInstance("haos_adminstruct").query(selectFields, filters, "longnumber");
        if (orgCols == null) {
            return;
        }
        for (DynamicObject org : orgCols) {
            String parentId = org.getString("parent.id");
            // A row without a parent is treated as a child of the root id "0".
            if (parentId == null) {
                parentId = "0";
            }
            String orgId = org.getString("adminorg.id");
            // Skips rows whose org id is already in parentIds, and otherwise records the row's
            // parent id in that list.
            if (!parentIds.contains(orgId)) {
                parentIds.add(parentId);
                // Without a tree model each row is expanded through treeNodeClick. With a model,
                // children are queried only when the org is found within 20 levels of the model
                // root.
                if (treeModel == null) {
                    treeView.treeNodeClick(parentId, orgId);
                } else {
                    TreeNode treeNode = getNode(orgId, treeModel);
                    if (treeNode != null) {
                        treeView.queryTreeNodeChildren(parentId, orgId);
                    }
                }
            }
        }
        // Focus comes after the expansion loop, so the target's ancestors are expanded before
        // focusNode runs.
        treeView.focusNode(node);
    }

    /**
     * 根据组织长编码取得父级长编码
     * @param longNumber 搜索的组织长编码
     * @param longNumList 长编码集合
     */
    private static void getParentLongNumber(String longNumber, List<String> longNumList) {
        // A blank number, or one without '!', ends the recursion. Each call strips the last
        // segment, so the list grows from the deepest ancestor up to the top one.
        if (StringUtils.isBlank(longNumber) || longNumber.indexOf('!') == -1) {
            return;
        }
        String parentLongNumber = StringUtils.substringBeforeLast(longNumber,"!");
        longNumList.add(parentLongNumber);
        getParentLongNumber(parentLongNumber, longNumList);
    }

    /**
     * 获取对应的节点信息
     * @param nodeId  节点id
     * @param treeModel 树视图 model
     * @return TreeNode 节点
     */
    private static TreeNode getNode(Object nodeId, ITreeModel treeModel) {
        // With no model there is nothing to search, so callers treat the node as absent.
        if (treeModel == null) {
            return null;
        }
        return getNode(treeModel.getRoot(), nodeId);
    }

    /**
     * 从根节点查找指定id的节点，根节点或节点id无效时返回null
     * @param rootNode 根节点
     * @param nodeId 节点id
     * @return 节点信息
     */
    private static TreeNode getNode(TreeNode rootNode,Object  nodeId ){
        if(rootNode == null || StringUtils.isBlank(nodeId)){
            return null;
        }
        // The search goes at most 20 levels below the root.
        return rootNode.getTreeNode(nodeId.toString(), 20);
    }

    /**
     * 根据组织id定位树节点
     * @param nodeId 节点组织ID
     * @param treeView 树控件
     */
    public static void locateTreeNodeWithParent(String nodeId, TreeView treeView) {
        // An unknown org id returns without changing the tree.
        DynamicObject dynamicObject = searchTreeNode(nodeId);
        if (null == dynamicObject) {
            return;
        }
        TreeNode treeNode = new TreeNode(dynamicObject.getString("parent.id"), nodeId,
            dynamicObject.getString("adminorg.name"));
        treeNode.setExpend(true);
        String longNumber = dynamicObject.getString("longnumber");
        List<String> longNumList = new ArrayList<>();
        if(StringUtils.isNotBlank(longNumber)){
            longNumList.add(longNumber);
        }
        getParentLongNumber(longNumber, longNumList);
        String selectFields = "id,adminorg.id,adminorg.name, parent.id,longnumber";
        QFilter longNumberFilter = new QFilter("longnumber", "in", longNumList);
        // Disabled ancestors are filtered out, so they are neither queried nor expanded.
        QFilter enableFilter = new QFilter("org.enable", "=", Boolean.TRUE);
        QFilter[] filters = new QFilter[]{longNumberFilter,enableFilter};
        DynamicObject[] orgCols = HRBaseDaoFactory.getInstance("haos_adminstruct").query(selectFields, filters, "longnumber");
        if (orgCols == null) {
            return;
        }
        for (DynamicObject org : orgCols) {
            String parentId = org.getString("parent.id");
            if (parentId == null) {
                parentId = "0";
            }
            String orgId = org.getString("adminorg.id");
            // Unlike queryTreeNodeWithParent, every returned row is expanded, with no check
            // against earlier expansions or the tree model.
            treeView.queryTreeNodeChildren(parentId, orgId);
        }
        treeView.focusNode(treeNode);
    }

    /**
     * 根据组织id加载树节点
     * @param searchText 组织ID
     * @return org
     */
    private static DynamicObject searchTreeNode(String searchText) {
        // Like the search path, this parses the id with Long.valueOf, so a non-numeric id throws
        // NumberFormatException.
        String selectFields = "adminorg.id,adminorg.name,parent.id,longnumber";
        QFilter orgIdFilter = new QFilter("adminorg.id", "=", Long.valueOf(searchText));
        DynamicObject[] orgCols = HRBaseDaoFactory.getInstance("haos_adminstruct").query(selectFields, orgIdFilter);
        // When several rows match, only the first is used; no rows gives null.
        if (orgCols == null || orgCols.length == 0) {
            return null;
        }
        return orgCols[0];
    }
}
