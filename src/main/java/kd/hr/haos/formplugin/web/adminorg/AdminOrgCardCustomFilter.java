/*
 * Builds the query filter for an administrative-organization statistics card. An "adminorg" field
 * item is turned into a QFilter by HRCommonFilterTool. A function-permission check for the current
 * user then decides whether an extra condition is added to that filter.
 */
package kd.hr.haos.formplugin.web.adminorg;

import java.util.ArrayList;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.orm.query.QFilter;
import kd.bos.portal.plugin.BillStatsCardCustomFilter;
import kd.hr.hbp.business.servicehelper.HRPermissionServiceHelper;
import kd.hr.hbp.common.model.HRFilterFieldInfo;
import kd.hr.hbp.common.model.HRFilterFieldItemInfo;
import kd.hr.hbp.formplugin.web.util.HRCommonFilterTool;

/**
 * 组织端相关卡片自定义过滤器-特殊处理
 */
public class AdminOrgCardCustomFilter extends BillStatsCardCustomFilter {
    /**
     * 按组织权限构建卡片过滤条件，没有功能权限时不返回任何组织的数据。
     *
     * @return 自定义过滤器
     */
    @Override
    public QFilter getCustomFilter() {
        //构建自定义过滤字段（formId注册字段）
        List<HRFilterFieldItemInfo> hrFilterFieldItemInfos = new ArrayList<>();
        HRFilterFieldItemInfo hrFilterFieldItemInfo = new HRFilterFieldItemInfo("adminorg", "adminorg");
        hrFilterFieldItemInfos.add(hrFilterFieldItemInfo);
        HRFilterFieldInfo hrFilterFieldInfo = new HRFilterFieldInfo(hrFilterFieldItemInfos);
        QFilter qFilter = HRCommonFilterTool.assembleQFilterInfo(hrFilterFieldInfo);
        // When the check fails, the condition adminorg = 0 is attached to the assembled filter.
        // The result of and() is not kept, so the change reaches the caller only through qFilter
        // itself.
        boolean hasPerm = checkPermission("47150e89000000ac");
        if (!hasPerm) {
            qFilter.and(new QFilter("adminorg", "=", 0L));
        }
        return qFilter;
    }

    private boolean checkPermission(String permItemId) {
        // getUserId() is parsed as a long, so a non-numeric id throws NumberFormatException before
        // any permission lookup.
        long userId = Long.parseLong(RequestContext.get().getUserId());
        boolean hasPerm =
                HRPermissionServiceHelper.hasPerm(userId, "W11R1282DJK", "haos_adminstruct", permItemId);
        return hasPerm;
    }
}
