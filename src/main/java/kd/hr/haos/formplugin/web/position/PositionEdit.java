/*
 * Extends the hbos position edit plugin; its single override returns the page-info model from
 * PositionServiceHelper.
 */
package kd.hr.haos.formplugin.web.position;

import kd.hr.haos.business.service.position.PositionServiceHelper;
import kd.hrmp.hbos.common.model.PositionPageInfoModel;

/**
 * 修改编辑页面
 */
public class PositionEdit extends kd.hrmp.hbos.formplugin.web.position.PositionEdit{

    @Override
    protected PositionPageInfoModel getModelInfo() {
        return PositionServiceHelper.getPositionPageInfo();
    }
}
