/*
 * Opens the double-clicked list row's record in the haos_adminorgtype form as a modal dialog. It
 * also presets the "enable" common filter to "1" when the filter container initializes.
 */
package kd.hr.haos.formplugin.web.adminorg.initalvalue;

import java.util.List;

import kd.bos.base.BaseShowParameter;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.filter.CommonFilterColumn;
import kd.bos.filter.FilterColumn;
import kd.bos.form.ShowType;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.list.events.ListRowClickEvent;
import kd.hr.hbp.formplugin.web.HRDataBaseList;

/**
 * 列表双击行时，以模态窗口打开对应单据
 *
 */
public class SkipToEditViewList extends HRDataBaseList {
	
	// 打开的表单标识
	private static final String QRY_FORM_ID = "haos_adminorgtype";
	
	/**
	 * 双击事件，打开单据
	 * @param evt
	 */
	@Override
	public void listRowDoubleClick(ListRowClickEvent evt) {
		super.listRowDoubleClick(evt);
		
		ListSelectedRow listSelectedRow = evt.getCurrentListSelectedRow();
		// 获取单据id
		Long id = (Long) listSelectedRow.getPrimaryKeyValue();
		
		BaseShowParameter showParameter = new BaseShowParameter();
		// 打开表单的标识
		showParameter.setFormId(QRY_FORM_ID);
		// 单据id
		showParameter.setPkId(id);
		// 模态打开
		showParameter.getOpenStyle()
			.setShowType(
				ShowType.Modal
			);
		
		this.getView()
			.showForm(
				showParameter
			);
	}
	
	/**
	 * 默认过滤条件
	 * @param args 初始化过滤容器事件
	 */
	public void filterContainerInit(FilterContainerInitArgs args) {
		List<FilterColumn> listFilterColumns = args
			.getFilterContainerInitEvent()
			.getCommonFilterColumns();
		
		for(FilterColumn listFilter : listFilterColumns) {
			// Every common filter column is cast to CommonFilterColumn. Only the column named
			// "enable" receives a default, and the others are left unchanged.
			CommonFilterColumn commFilter = (CommonFilterColumn)listFilter;
			
			String fieldName = commFilter.getFieldName();
			
			// 默认有效
			if(fieldName.equals("enable")) {
				commFilter
					.setDefaultValue(
						"1"
					);
			}
		}
	}
}
