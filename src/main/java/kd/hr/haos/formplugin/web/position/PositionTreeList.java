/*
 * Extends the hbos position tree list plugin; getModelInfo, its only override, returns the
 * page-info model from PositionServiceHelper.
 */
package kd.hr.haos.formplugin.web.position;

import kd.hr.haos.business.service.position.PositionServiceHelper;
import kd.hrmp.hbos.common.model.PositionPageInfoModel;

/**
 * 岗位树列表界面
 */
public class PositionTreeList extends kd.hrmp.hbos.formplugin.web.position.PositionTreeList {
    @Override
    protected PositionPageInfoModel getModelInfo() {
        return PositionServiceHelper.getPositionPageInfo();
    }
}
