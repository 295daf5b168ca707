/*
 * Keeps the bill view's status in step with the "status" field. After binding, A maps to VIEW, B
 * to SUBMIT, C to AUDIT, and anything else, including empty, to ADDNEW. After a successful save
 * that is not save-and-new, the view switches to view mode and redraws. After a copy, it switches
 * to add-new.
 */
package kd.hr.haos.formplugin.web.adminorg;

import java.util.EventObject;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.IBillView;
import kd.bos.bill.OperationStatus;
import kd.bos.entity.operate.SaveAndNew;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRCoreBaseBillEdit;

/**
 *
 * 单据状态控件插件
 *
 */
public class BillStatusContorlsPlugin extends HRCoreBaseBillEdit {

    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);
        String status = (String) this.getModel().getValue("status");
        if(HRStringUtils.equals(status, "A")){
            ((IBillView) this.getView()).setBillStatus(BillOperationStatus.VIEW);
        } else if(HRStringUtils.equals(status, "B")){
            ((IBillView) this.getView()).setBillStatus(BillOperationStatus.SUBMIT);
        } else if(HRStringUtils.equals(status, "C")){
            ((IBillView) this.getView()).setBillStatus(BillOperationStatus.AUDIT);
        }  else {
            ((IBillView) this.getView()).setBillStatus(BillOperationStatus.ADDNEW);
        }

    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs e) {
        super.afterDoOperation(e);
        // A null result counts as success, while a failed operation leaves the status unchanged.
        if (e.getOperationResult() != null && !e.getOperationResult().isSuccess()) {
            return ;
        }
        String key = e.getOperateKey();
        switch (key) {
            case "save":
                // Save-and-new also reports the "save" key, so it is told apart by the source
                // type.
                if(e.getSource() instanceof SaveAndNew){
                    // 「保存并新增」操作不在此处理
                    return ;
                }
                ((IBillView) this.getView()).setBillStatus(BillOperationStatus.VIEW); // 视图状态
                // Both the bill status and the view's operation status are set, then updateView
                // redraws the form with them.
                this.getView().setStatus(OperationStatus.VIEW);
                this.getView().updateView();
                break;
            case "copy":
                ((IBillView) this.getView()).setBillStatus(BillOperationStatus.ADDNEW); // 视图状态
                // Unlike save, copy does not call updateView after changing the status.
                this.getView().setStatus(OperationStatus.ADDNEW);
                break;
            default:
                break;
        }

    }
}
