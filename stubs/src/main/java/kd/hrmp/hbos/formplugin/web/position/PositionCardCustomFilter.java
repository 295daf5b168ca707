// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.position;

import kd.bos.orm.query.QFilter;
import kd.bos.portal.plugin.BillStatsCardCustomFilter;
import kd.hrmp.hbos.common.model.PositionPageInfoModel;

public class PositionCardCustomFilter extends BillStatsCardCustomFilter {

    protected PositionPageInfoModel positionPageInfoModel;

    @Override
    public QFilter getCustomFilter() {
        positionPageInfoModel = getModelInfo();
        return super.getCustomFilter();
    }

    protected PositionPageInfoModel getModelInfo() {
        return null;
    }
}
