/*
 * Extends the hbos position staffing edit plugin, overriding only getModelInfo to return
 * PositionServiceHelper's page-info model.
 */
package kd.hr.haos.formplugin.web.position;

import kd.hr.haos.business.service.position.PositionServiceHelper;
import kd.hrmp.hbos.common.model.PositionPageInfoModel;

/**
 * 岗位编制编辑界面
 */
public class PositionPlanEdit extends kd.hrmp.hbos.formplugin.web.position.PositionPlanEdit {

    @Override
    protected PositionPageInfoModel getModelInfo() {
        return PositionServiceHelper.getPositionPageInfo();
    }
}
