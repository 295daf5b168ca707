/*
 * Dynamic form plugin that shows an administrative organization's business-management-relation
 * strategy and embeds the employee strategy page haos_empmanagestratgy_rp in the empstratgypanel
 * container. Every handler reads the organization id from the custom param currentObjectPKId.
 * afterCreateNewData copies the organization's default strategy fields into the model, and
 * afterBindData loads the child page, caching its page id under its form id. savePage later reads
 * that cached id to run save on the child. The donothing operation switches to edit,
 * donothing_save saves the child, and the cancel item returns to view.
 */
package kd.hr.haos.formplugin.web.stratgy;

import java.util.EventObject;
import java.util.List;

import kd.bos.base.BaseShowParameter;
import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.OpenStyle;
import kd.bos.form.ShowType;
import kd.bos.form.StyleCss;
import kd.bos.form.control.Control;
import kd.bos.form.control.events.ClickListener;
import kd.bos.form.control.events.ItemClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.mvc.form.IFormController;
import kd.hr.haos.business.service.StratgyServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;

/**
 * 业务管理关系策略动态表单插件
 */
public class ManageRelStratgyRpPlugin extends HRDynamicFormBasePlugin implements ClickListener {
    /**
     * Toolbar item keys; only BAR_CANCLE is handled in itemClick, while edit and save arrive as
     * the donothing and donothing_save operations in afterDoOperation.
     */
    public static final String BAR_SAVE = "bar_save";
    public static final String BAR_EDIT = "bar_edit";
    public static final String BAR_CANCLE = "bar_cancle";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        this.addItemClickListeners("toolbarap");
        this.addClickListeners("tips");
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        // The form must be opened with currentObjectPKId as a numeric string; a null or
        // non-numeric value makes Long.valueOf throw NumberFormatException.
        String orgId = (String) this.getView().getFormShowParameter().getCustomParam("currentObjectPKId");
        // 获取该行政组织的默认业务管理关系策略
        DynamicObject defStratgy = StratgyServiceHelper.getDefManageRelStratgyByOrg(Long.valueOf(orgId));
        // With no default strategy the three fields keep the values the new record was created
        // with.
        if (defStratgy != null) {
            // 设置业务管理关系策略单据属性值
            this.getModel().setValue("stratgytype", defStratgy.get("stratgytype"));
            this.getModel().setValue("hrbu", defStratgy.get("hrbu"));
            this.getModel().setValue("inheritedorg", defStratgy.get("inheritedorg"));
        }
    }

    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);

        // A newly opened page is shown read-only; edit mode comes only after the donothing
        // operation succeeds.
        if (OperationStatus.ADDNEW.equals(this.getView().getFormShowParameter().getStatus())) {
            this.getView().setStatus(OperationStatus.VIEW);
        }

        // 获取该行政组织的员工业务管理关系策略
        String orgId = (String) this.getView().getFormShowParameter().getCustomParam("currentObjectPKId");
        DynamicObject empStratgy = StratgyServiceHelper.getEmpStratgyByOrgId(Long.valueOf(orgId));

        // 在容器中加载员工业务管理关系策略页面
        if (empStratgy == null) {
            // A null primary key opens the child page without an existing employee strategy
            // record.
            setBaseShowPamater("empstratgypanel", "haos_empmanagestratgy_rp",
                    null, this.getView().getFormShowParameter().getStatus());
        } else {
            setBaseShowPamater("empstratgypanel", "haos_empmanagestratgy_rp",
                    empStratgy.getString("id"), this.getView().getFormShowParameter().getStatus());
        }
    }

    @Override
    public void itemClick(ItemClickEvent evt) {
        super.itemClick(evt);
        String operationKey = evt.getItemKey();
        switch (operationKey) {
        
            // Cancel returns to view mode; updateView binds again, so afterBindData reloads the child
            // page from the stored data.
            case BAR_CANCLE:
                this.getView().setStatus(OperationStatus.VIEW);
                this.getView().updateView();
                break;
            default:
                break;
        } 
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs e) {
        super.afterDoOperation(e);
        String key = e.getOperateKey();
        if (e.getOperationResult().isSuccess()) {
            // Both branches run only after a successful operation; the save is delegated to the
            // embedded child page, not to this form's model.
            if (HRStringUtils.equals(key, "donothing_save")) {
                savePage("haos_empmanagestratgy_rp");
            } else if (HRStringUtils.equals(key, "donothing")) {
                // Rebinding after the status change runs afterBindData again, so the embedded page
                // is reloaded.
                this.getView().setStatus(OperationStatus.EDIT);
                this.getView().updateView();
            }

        }
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Control source = (Control) evt.getSource();
        String key = source.getKey();
        if (HRStringUtils.equals(key, "tips")) {
            // The tips form opens as a modal dialog with no title bar.
            FormShowParameter formShowParameter = new FormShowParameter();
            OpenStyle style = new OpenStyle();
            StyleCss cssValue = new StyleCss();
            style.setInlineStyleCss(cssValue);
            style.setShowType(ShowType.Modal);
            formShowParameter.setOpenStyle(style);
            formShowParameter.setShowTitle(false);
            formShowParameter.setFormId("haos_empstratgy_tips");
            this.getView().showForm(formShowParameter);
        }
    }

    /**
     * 设置基础show参数，在容器中加载页面
     *
     * @param targetKey
     *            容器占位
     * @param formId
     *            页面标识
     * @param stratgyId
     *            策略主键ID
     * @param status
     *            单据状态
     */

    private void setBaseShowPamater(String targetKey, String formId, String stratgyId, OperationStatus status) {
        // stratgyId is passed both as the primary key and as the custom param stratgyid; a VIEW
        // status maps to the AUDIT bill status and any other status, such as ADDNEW or EDIT, maps
        // to EDIT.
        BaseShowParameter formShowParameter = new BaseShowParameter();
        formShowParameter.getOpenStyle().setTargetKey(targetKey);
        formShowParameter.setFormId(formId);
        formShowParameter.setSendToClient(true);
        formShowParameter.setPkId(stratgyId);
        formShowParameter.getOpenStyle().setShowType(ShowType.InContainer);
        formShowParameter.setStatus(status);
        if (OperationStatus.VIEW.equals(status)) {
            formShowParameter.setBillStatus(BillOperationStatus.AUDIT);
        } else {
            formShowParameter.setBillStatus(BillOperationStatus.EDIT);
        }
        formShowParameter.getShowParameter().setCustomParam("stratgyid", stratgyId);
        String orgId = (String) this.getView().getFormShowParameter().getCustomParam("currentObjectPKId");
        formShowParameter.getShowParameter().setCustomParam("currentObjectPKId", orgId);
        // The page id is cached under the form id so savePage can find the child view; loading the
        // same form again overwrites the earlier entry.
        String pageId = formShowParameter.getPageId();
        formShowParameter.getShowParameter().setCustomParam("pageid", pageId);
        getPageCache().put(formId, pageId);
        this.getView().showForm(formShowParameter);
    }

    /**
     * 保存数据
     * 
     * @param formId
     *            页面标识
     */
    private void savePage(String formId) {
        // Depends on setBaseShowPamater having run for this form id on this page, since that is
        // what stores the child's page id.
        String pageId = this.getPageCache().get(formId);
        IFormView childView = this.getView().getView(pageId);
        IFormController formController = childView.getService(IFormController.class);
        formController.registerListener();
        OperationResult result = childView.invokeOperation("save");
        // A result without a message gets the localized success text before it is shown under the
        // localized save title.
        if (HRStringUtils.isEmpty(result.getMessage())) {
            result.setMessage(ResManager.loadKDString("保存成功","ManageRelStratgyRpPlugin_0","hrmp-haos-formplugin"));
        }
        this.getView()
                .showOperationResult(result, ResManager.loadKDString("保存","ManageRelStratgyRpPlugin_1","hrmp-haos-formplugin"));
        List errOpList = result.getAllErrorOrValidateInfo();
        // Any error or validation entry, or an unsuccessful result, leaves the form in its current
        // status so the user can correct the data; only a clean save returns to view mode and
        // rebinds.
        if (errOpList.size() > 0 || !result.isSuccess()) {
            return;
        } else {
            this.getView().setStatus(OperationStatus.VIEW);
            this.getView().updateView();
        }
    }
}
