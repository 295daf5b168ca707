/*
 * Extends the hbos position list tips plugin; getModelInfo returns the page-info model from
 * PositionServiceHelper.
 */
package kd.hr.haos.formplugin.web.position;

import kd.hr.haos.business.service.position.PositionServiceHelper;
import kd.hrmp.hbos.common.model.PositionPageInfoModel;

public class PositionListTIPSPlugin extends kd.hrmp.hbos.formplugin.web.position.PositionListTIPSPlugin {
    @Override
    protected PositionPageInfoModel getModelInfo() {
        return PositionServiceHelper.getPositionPageInfo();
    }
}
