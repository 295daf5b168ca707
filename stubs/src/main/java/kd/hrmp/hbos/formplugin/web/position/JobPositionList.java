// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.position;

import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.hrmp.hbos.common.model.PositionPageInfoModel;

public class JobPositionList extends HRDataBaseList {

    protected PositionPageInfoModel positionPageInfoModel;

    @Override
    public void initialize() {
        super.initialize();
        positionPageInfoModel = getModelInfo();
    }

    protected PositionPageInfoModel getModelInfo() {
        return null;
    }
}
