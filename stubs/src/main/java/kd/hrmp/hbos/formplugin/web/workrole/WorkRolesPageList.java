// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.workrole;

import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.hrmp.hbos.common.model.WorkRolesPageInfoModel;

public class WorkRolesPageList extends HRDataBaseList {

    protected WorkRolesPageInfoModel workRolesPageInfoModel;

    @Override
    public void initialize() {
        super.initialize();
        workRolesPageInfoModel = getWorkRolesPageInfo();
    }

    protected WorkRolesPageInfoModel getWorkRolesPageInfo() {
        return null;
    }
}
