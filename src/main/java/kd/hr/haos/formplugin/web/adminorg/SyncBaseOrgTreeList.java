/*
 * Shows a checkable organization tree built from a serialized TreeNode in the "treeNodes" custom
 * parameter, and returns the checked node ids to the caller. Checking a node also checks each
 * ancestor up to the root. Unchecking a node unchecks it, then re-checks the ancestors of every
 * node still checked. When the model's "ischeckwithchild" value is true, a check or uncheck also
 * spreads to all descendants. OK returns the ids as a comma-joined string and closes the page;
 * cancel just closes it.
 */
package kd.hr.haos.formplugin.web.adminorg;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.control.Control;
import kd.bos.form.control.TreeView;
import kd.bos.form.control.events.TreeNodeCheckEvent;
import kd.bos.form.control.events.TreeNodeCheckListener;
import kd.bos.form.control.events.TreeNodeClickListener;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRStringUtils;

public class SyncBaseOrgTreeList extends AbstractFormPlugin implements TreeNodeClickListener, TreeNodeCheckListener {

    private static Log logger = LogFactory.getLog(SyncBaseOrgTreeList.class);

    public static final String KEY_BTNOK = "btnok";

    public static final String KEY_BTNCANCEL = "btncancel";

    public static final String KEY_TREEVIEW = "treeviewap";

    /**
     * Key of the custom show parameter holding the serialized root node; both afterBindData and
     * treeNodeCheck parse it.
     */
    public static final String CUSTOMPARAM_TREENODES = "treeNodes";

    /**
     * The tree is re-parsed from the parameter on every check event instead of being kept in
     * state. Ancestors are handled before descendants, and that order matters. Example: under
     * A→B→{C,D} with D checked, unchecking B first re-checks B as an ancestor of D. The child pass
     * then unchecks B and D.
     */
    public void treeNodeCheck(TreeNodeCheckEvent e) {
        String nodeId = (String) e.getNodeId();
        String nodeJson = (String)getView().getFormShowParameter().getCustomParam(CUSTOMPARAM_TREENODES);
        TreeNode rootNode = SerializationUtils.fromJsonString(nodeJson, TreeNode.class);
        TreeNode checkNode = rootNode.getTreeNode(nodeId, 16);
        TreeView treeView = this.getView().getControl( KEY_TREEVIEW);
        //父节点处理
        setParentNodeChecked(treeView, checkNode, rootNode, e);
        //子节点处理
        setChildNodeChecked(treeView, checkNode, rootNode, e);
    }

    @Override
    public void initialize() {
        super.initialize();
        this.addClickListeners(KEY_BTNOK,KEY_BTNCANCEL);
        TreeView tv = this.getView().getControl( KEY_TREEVIEW);
        tv.addTreeNodeClickListener(this);
        tv.addTreeNodeCheckListener(this);
    }

    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);
        String nodeJson = (String)getView().getFormShowParameter().getCustomParam(CUSTOMPARAM_TREENODES);
        // With a missing or empty parameter the tree is left empty.
        if (HRStringUtils.isNotEmpty(nodeJson)){
            fillTreeNodes(nodeJson);
        }
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Control ctlSource = (Control) evt.getSource();
        if (KEY_BTNOK.equalsIgnoreCase(ctlSource.getKey())){
            TreeView treeView = this.getView().getControl(KEY_TREEVIEW);
            //返回需要同步的组织到原页面
            List<String> checkedNodeIds = treeView.getTreeState().getCheckedNodeIds();
            treeView.getTreeState().getCheckedNodes();
            // Checked ids ["1","2"] give "1,2". An empty list joins to an empty string, which
            // shows the error and keeps the page open.
            String cacheNodeId = StringUtils.join(checkedNodeIds.toArray(), ",");
            if(HRStringUtils.isEmpty(cacheNodeId)){
                getView().showErrorNotification(ResManager.loadKDString("\u8bf7\u9009\u62e9\u8981\u540c\u6b65\u7684\u7ec4\u7ec7",
                        "SyncBaseOrgTreeList_0", "hrmp-haos-formplugin", new Object[0]));
                return;
            }
            logger.info("cacheNodeId is:" + cacheNodeId);
            this.getView().returnDataToParent(cacheNodeId);
            //关闭本页
            this.getView().close();
        }
        else if (KEY_BTNCANCEL.equalsIgnoreCase(ctlSource.getKey())){
            this.getView().close();
        }
    }

    /**
     * 设置祖先节点为选中状态
     */
    private void setParentNodeChecked(TreeView treeView, TreeNode checkNode, TreeNode rootNode, TreeNodeCheckEvent e){
        String nodeId = (String) e.getNodeId();
        //设置所有父节点为选中或者取消选中
        if (e.getChecked()){
            List<TreeNode> parentNodes = getParentNodes(rootNode, checkNode);
            // getParentNodes includes the node itself. Checking C under B under root A therefore
            // checks C, B and A without cascading to their other children.
            treeView.checkNodesWithoutChild(parentNodes);
        }
        //如果为取消勾选组织，则除了勾选的组织外，其它组织的上级组织重新按选中处理
        else{
            //取消勾选当前节点
            treeView.uncheckNode(nodeId);
            //获取仍为选中状态的节点
            List<String> checkedNodeIds = treeView.getTreeState().getCheckedNodeIds();
            //重新勾选上级组织
            List<TreeNode> parentNodes = new ArrayList<>();
            // Example: under A→B→{C,D} with C and D checked, unchecking D leaves C checked. C's
            // chain C, B, A is re-checked, so B and A stay checked.
            for (int i = 0; i < checkedNodeIds.size(); i++) {
                String checkedNodeId = checkedNodeIds.get(i);
                TreeNode checkedNode = rootNode.getTreeNode(checkedNodeId, 16);
                parentNodes.addAll(getParentNodes(rootNode, checkedNode));
            }
            treeView.checkNodesWithoutChild(parentNodes);
        }
    }

    /**
     * 设置子节点是否为选中状态
     * @param treeView
     * @param checkNode
     * @param rootNode
     * @param e
     */
    private void setChildNodeChecked(TreeView treeView, TreeNode checkNode, TreeNode rootNode, TreeNodeCheckEvent e){
        String nodeId = (String) e.getNodeId();
        //获取是否包含子节点的状态，根据状态来设置子节点的选中状态
        boolean isCheckChildren=(boolean)this.getModel().getValue("ischeckwithchild");
        if (!isCheckChildren){
            return;
        }
        List<TreeNode> treeNodeList = new ArrayList<>();
        TreeNode node = rootNode.getTreeNode(nodeId, 16);
        findChildNodes(node,treeNodeList);
        // On check, checkNodes receives only the descendants. On uncheck, the node's own id is
        // added so it ends unchecked even if the ancestor pass re-checked it.
        if (e.getChecked()){
            //将所有下级节点全部选中
            treeView.checkNodes(treeNodeList);
        }
        else{
            //将所有下级节点全部取消选中
            List<String> nodeIds = Lists.newArrayListWithExpectedSize(treeNodeList.size());
            //自身
            nodeIds.add(nodeId);
            for (TreeNode childNode : treeNodeList) {
                nodeIds.add(childNode.getId());
            }
            treeView.uncheckNodes(nodeIds);
        }
    }

    /**
     * 获取所有下级组织
     */
    private void findChildNodes(TreeNode treeNode, List<TreeNode> allChildren){
        // Depth-first pre-order: each child is added before its own descendants, and a null child
        // list adds nothing.
        List<TreeNode> children = treeNode.getChildren();
        if (children == null){
            return;
        }
        for (TreeNode node : children){
            allChildren.add(node);
            findChildNodes(node,allChildren);
        }
    }

    /**
     * 通过json填充TreeView
     * @param strJson
     */
    private void fillTreeNodes(String strJson){
        TreeNode rootNode = SerializationUtils.fromJsonString(strJson, TreeNode.class);
        TreeView tree = this.getView().getControl(KEY_TREEVIEW);
        tree.addNode(rootNode);
    }

    /**
     * 获取当前节点包含所有父节点（递归到最顶级父节点）
     * @param rootNode
     * @param currentNode
     * @return
     */
    private List<TreeNode> getParentNodes(TreeNode rootNode, TreeNode currentNode){
        List<TreeNode> parentNodes = new ArrayList<>();
        parentNodes.add(currentNode);
        // Follows parentid links until one is null or empty, giving the node and its ancestors
        // bottom-up. Every parent id must resolve within rootNode.
        while (currentNode.getParentid()!=null && !HRStringUtils.isEmpty(currentNode.getParentid())){
            currentNode = rootNode.getTreeNode(currentNode.getParentid(), 16);
            parentNodes.add(currentNode);
        }
        return parentNodes;
    }
}
