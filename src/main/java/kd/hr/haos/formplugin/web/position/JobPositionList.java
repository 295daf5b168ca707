/*
 * Extends the hbos job position list plugin, overriding only getModelInfo so that it returns
 * PositionServiceHelper.getPositionPageInfo().
 */
package kd.hr.haos.formplugin.web.position;

import kd.hr.haos.business.service.position.PositionServiceHelper;
import kd.hrmp.hbos.common.model.PositionPageInfoModel;

/**
 * description:
 * 岗位列表界面
 */
public class JobPositionList extends kd.hrmp.hbos.formplugin.web.position.JobPositionList {
    @Override
    protected PositionPageInfoModel getModelInfo() {
        return PositionServiceHelper.getPositionPageInfo();
    }
}
