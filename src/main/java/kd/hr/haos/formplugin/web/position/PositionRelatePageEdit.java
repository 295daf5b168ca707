/*
 * Extends the hbos position related-page edit plugin, overriding getModelInfo to return the
 * page-info model from PositionServiceHelper.
 */
package kd.hr.haos.formplugin.web.position;

import kd.hr.haos.business.service.position.PositionServiceHelper;
import kd.hrmp.hbos.common.model.PositionPageInfoModel;

/**
 * 岗位编辑信息界面
 */
public class PositionRelatePageEdit extends kd.hrmp.hbos.formplugin.web.position.PositionRelatePageEdit {

    @Override
    protected PositionPageInfoModel getModelInfo() {
        return PositionServiceHelper.getPositionPageInfo();
    }
}
