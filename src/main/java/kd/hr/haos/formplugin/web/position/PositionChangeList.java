/*
 * Extends the hbos position change list plugin; getModelInfo is its only override and returns the
 * page-info model from PositionServiceHelper.
 */
package kd.hr.haos.formplugin.web.position;

import kd.hr.haos.business.service.position.PositionServiceHelper;
import kd.hrmp.hbos.common.model.PositionPageInfoModel;

/**
 * description:岗位变动-列表
 */
public class PositionChangeList extends kd.hrmp.hbos.formplugin.web.position.PositionChangeList {
    @Override
    protected PositionPageInfoModel getModelInfo() {
        return PositionServiceHelper.getPositionPageInfo();
    }
}
