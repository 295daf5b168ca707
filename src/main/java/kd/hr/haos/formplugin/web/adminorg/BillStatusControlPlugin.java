/*
 * Sets the bill's operation status when the form is bound and switches it after a successful save
 * or copy. On bind, a VIEW open status forces view mode. Otherwise, a missing or empty primary key
 * means a new bill. An existing key is resolved by setBillStatus from the loaded model's status
 * field.
 */
package kd.hr.haos.formplugin.web.adminorg;

import java.util.EventObject;

import kd.bos.base.BaseShowParameter;
import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.IBillView;
import kd.bos.bill.OperationStatus;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;

public class BillStatusControlPlugin extends HRDataBaseEdit{
	
	/**
	 * 数据加载完毕后的初始化操作
	 * @param e
	 */
	@Override
    public void afterBindData(EventObject e) {
		super.afterBindData(e);
		BaseShowParameter formShowParameter = (BaseShowParameter) this.getView().getFormShowParameter();
		if (OperationStatus.VIEW.equals(formShowParameter.getStatus())) {
			((IBillView) this.getView()).setBillStatus(BillOperationStatus.VIEW);
		} else {
			// 单据状态管理
			String pkId ="";
			if(formShowParameter.getPkId() !=null){
				pkId =formShowParameter.getPkId().toString();
			}
			// PKID为null或者空则表示新建
			if(pkId == null || HRStringUtils.isEmpty(pkId)){
				((IBillView) this.getView()).setBillStatus(BillOperationStatus.ADDNEW);
				return ;
			}
			//不为空，按单据状态管理
			setBillStatus(pkId);
		}
	}
	
	/**
	 * 按单据状态设置页面的单据状态
	 * @param pkId
	 */
	private void setBillStatus(String pkId) {
		// Status "A" gives VIEW for a non-zero key and ADDNEW for key "0". "B" gives SUBMIT. Any
		// other value, including null, gives AUDIT.
		String status = (String)this.getModel().getValue("status");
		if(HRStringUtils.equals(status, "A")){
			//单据id不为空且不为0，则为查看
			if (pkId != null && !HRStringUtils.equals(pkId, "0")){
				((IBillView) this.getView()).setBillStatus(BillOperationStatus.VIEW);
			}
			else{
				((IBillView) this.getView()).setBillStatus(BillOperationStatus.ADDNEW);
			}
		}
		else if (HRStringUtils.equals(status, "B")){
			((IBillView) this.getView()).setBillStatus(BillOperationStatus.SUBMIT);
		}
		else {
			((IBillView) this.getView()).setBillStatus(BillOperationStatus.AUDIT);
		}
	}
	
	/**
	 * 保存或复制成功后，切换页面状态
	 * @param e
	 */
	@Override
    public void afterDoOperation(AfterDoOperationEventArgs e) {
		super.afterDoOperation(e);
		// A null operation result counts as success, so the status still switches; only an
		// explicit failure stops it.
		if( e.getOperationResult()!=null && !e.getOperationResult().isSuccess()){
			return;
		}
		String key = e.getOperateKey();
		switch (key) {
		case "save":
			((IBillView) this.getView()).setBillStatus(BillOperationStatus.VIEW);
			this.getView().setStatus(OperationStatus.VIEW);
			// Only save refreshes the page so the view-mode status shows; copy changes the status
			// without calling updateView.
			this.getView().updateView();
			break;
		case "copy":
			((IBillView) this.getView()).setBillStatus(BillOperationStatus.ADDNEW);
			this.getView().setStatus(OperationStatus.ADDNEW);
			break;
		default:
			break;
		}
	}
}
