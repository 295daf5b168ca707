/*
 * List plugin for person–role relations. It narrows rows to charge-type roles of the org passed in
 * currentObjectPKId, sorts them, and blanks end dates equal to the system maximum date.
 */
package kd.hr.haos.formplugin.web.workrole;

import java.sql.Timestamp;
import java.util.Date;

import kd.bos.entity.datamodel.events.PackageDataEvent;
import kd.bos.entity.list.column.AbstractColumnDesc;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.orm.query.QFilter;
import kd.hr.haos.common.constants.WorkRolesConstants;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.formplugin.web.HRDataBaseList;

public class PersonRoleRelList extends HRDataBaseList {
    @Override
    public void setFilter(SetFilterEvent e){
        super.setFilter(e);
        // WorkRolesPageUtil.openRelationList sets currentObjectPKId only when the role exists;
        // when it is absent, the org filter is built with a null value.
        String currentOrgId = (String)this.getView().getFormShowParameter().getCustomParam("currentObjectPKId");
        QFilter orgFilter = new QFilter("role.adminorg", "=", currentOrgId);
        QFilter roleTypeFilter = new QFilter("role.roletype", "=", WorkRolesConstants.ROLETYPE_CHARGE);//只取负责人类型的人员角色关系
        e.getQFilters().add(roleTypeFilter);
        e.getQFilters().add(orgFilter);
        e.setOrderBy("role.mainpeoincharge desc,index asc,person.number asc");//主负责人优先，再按序号、人员编号升序
    }

    @Override
    public void packageData(PackageDataEvent event) {
        super.packageData(event);
        //结束日期为系统最大日期时显示为空
        AbstractColumnDesc source = (AbstractColumnDesc)event.getSource();
        // packageData runs for each cell, so only the enddate column is reformatted and all other
        // columns keep their default format.
        if("enddate".equals(source.getFieldKey())){
            Timestamp endtime = (Timestamp)event.getRowData().get("enddate");
            Date maxDate = HRDateTimeUtils.getSysMaxDate();
            // The comparison uses epoch milliseconds, so an end date exactly equal to the maximum
            // date shows as empty, while a null end date keeps its default formatting.
            if(endtime != null && endtime.getTime() == maxDate.getTime()){
                event.setFormatValue("");
            }
        }
    }
}
