/*
 * Lists the positions of one organization and opens position forms from its hyperlinks. setFilter
 * limits rows to the organization passed as "currentObjectPKId" and orders them by createtime then
 * number. A click on the name column opens a modal position-tips form, and a click on the number
 * column opens the position record in a new main tab. Each bill opened from the list receives the
 * custom parameter hbss_entitytype_id = "1020".
 */
package kd.hr.haos.formplugin.web.adminorg;

import kd.bos.base.BaseShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.list.IListView;
import kd.bos.list.events.BeforeShowBillFormEvent;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.hr.hbp.formplugin.web.HRDataBaseList;

/**
 * 组织列表查询岗位，添加查询过滤条件，打开岗位详情界面
 *
 */
public class AdminOrgPositionList extends HRDataBaseList {

    @Override
    public void beforeShowBill(BeforeShowBillFormEvent e) {
        e.getParameter().setCustomParam("hbss_entitytype_id", "1020");
    }

    @Override
    public void setFilter(SetFilterEvent setfilterevent) {
        super.setFilter(setfilterevent);
        String currentOrgId = (String) getView().getFormShowParameter().getCustomParam("currentObjectPKId");
        //只查询当前组织的岗位
        setfilterevent.getQFilters().add(new QFilter("adminorg.id","=",currentOrgId));
        setfilterevent.setOrderBy("createtime,number");
        
    }

    /**
     * 点击名称时显示岗位基本信息，点击编码时打开岗位详情
     */
    @Override
    public void billListHyperLinkClick(HyperLinkClickArgs args) {
        if (StringUtils.equals("name", args.getHyperLinkClickEvent().getFieldName())) {
            // Cancelling suppresses the default hyperlink handling, and the focused row's primary
            // key is passed on as the position id. Clicks on any other column fall through to the
            // default handling.
            args.setCancel(true);
            IListView listview = (IListView) this.getView();
            String positionId = listview.getFocusRowPkId().toString();
            FormShowParameter showParameter = new FormShowParameter();
            showParameter.setFormId("haos_positionlisttips");
            showParameter.getOpenStyle().setShowType(ShowType.Modal);
            showParameter.setStatus(OperationStatus.ADDNEW);
            showParameter.setCustomParam("position", positionId);
            this.getView().showForm(showParameter);

        } else if (StringUtils.equals("number", args.getHyperLinkClickEvent().getFieldName())){
            args.setCancel(true);
            BaseShowParameter showParameter = new BaseShowParameter();
            IListView listview = (IListView) this.getView();
            String positionId = listview.getFocusRowPkId().toString();
            showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
            showParameter.setFormId("haos_position");
            showParameter.setPkId(positionId);
            // The name is fetched only for the tab caption. If no position row is found, the tab
            // opens without the custom caption.
            DynamicObject dy = QueryServiceHelper.queryOne("haos_position", "name", new QFilter[] {new QFilter("id","=",Long.valueOf(positionId))});
            if(dy!=null){
                showParameter.setCaption(ResManager.loadKDString("岗位-", "AdminOrgPositionList_0", "hrmp-haos-formplugin") + dy.getString("name"));
            }
            showParameter.setCustomParam("hbss_entitytype_id", "1020");
            this.getView().showForm(showParameter);
        }
    }
}
