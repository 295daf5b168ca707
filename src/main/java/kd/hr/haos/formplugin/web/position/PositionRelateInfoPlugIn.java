/*
 * Extends the hbos position related-info plugin; its one override supplies the page-info model
 * from PositionServiceHelper to inherited code.
 */
package kd.hr.haos.formplugin.web.position;

import kd.hr.haos.business.service.position.PositionServiceHelper;
import kd.hrmp.hbos.common.model.PositionPageInfoModel;

/**
 * 描述：岗位关联信息扩展插件
 *
 */
public class PositionRelateInfoPlugIn extends kd.hrmp.hbos.formplugin.web.position.PositionRelateInfoPlugIn {
    @Override
    protected PositionPageInfoModel getModelInfo() {
        return PositionServiceHelper.getPositionPageInfo();
    }
}
