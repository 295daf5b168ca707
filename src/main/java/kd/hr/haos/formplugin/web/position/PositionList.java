/*
 * Extends the hbos position list plugin, whose getModelInfo here returns the page-info model from
 * PositionServiceHelper.
 */
package kd.hr.haos.formplugin.web.position;

import kd.hr.haos.business.service.position.PositionServiceHelper;
import kd.hrmp.hbos.common.model.PositionPageInfoModel;

/**
 * 岗位列表界面
 */
public class PositionList extends kd.hrmp.hbos.formplugin.web.position.PositionList {
    @Override
    protected PositionPageInfoModel getModelInfo() {
        return PositionServiceHelper.getPositionPageInfo();
    }
}
