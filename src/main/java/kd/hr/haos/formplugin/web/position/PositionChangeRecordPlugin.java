/*
 * Extends the hbos position change detail plugin, overriding only getModelInfo to supply the
 * page-info model from PositionServiceHelper.
 */
package kd.hr.haos.formplugin.web.position;

import kd.hr.haos.business.service.position.PositionServiceHelper;
import kd.hrmp.hbos.common.model.PositionPageInfoModel;

/**
 * description:岗位变动-变更明细
 */
public class PositionChangeRecordPlugin extends kd.hrmp.hbos.formplugin.web.position.PositionChangeRecordPlugin {
    @Override
    protected PositionPageInfoModel getModelInfo() {
        return PositionServiceHelper.getPositionPageInfo();
    }
}
