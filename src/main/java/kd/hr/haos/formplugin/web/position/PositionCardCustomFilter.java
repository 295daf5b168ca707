/*
 * Extends the hbos position card filter plugin; its one override hands the inherited code the
 * page-info model from PositionServiceHelper.
 */
package kd.hr.haos.formplugin.web.position;

import kd.hr.haos.business.service.position.PositionServiceHelper;
import kd.hrmp.hbos.common.model.PositionPageInfoModel;

/**
 * 岗位卡片自定义过滤插件
 */
public class PositionCardCustomFilter extends kd.hrmp.hbos.formplugin.web.position.PositionCardCustomFilter {

    @Override
    protected PositionPageInfoModel getModelInfo() {
        return PositionServiceHelper.getPositionPageInfo();
    }
}
