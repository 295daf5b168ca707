// Stand-in for the host API (HR platform): filters over the orgs granted to a user.
package kd.hr.hbp.formplugin.web.util;

import kd.bos.context.RequestContext;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRPermissionServiceHelper;
import kd.hr.hbp.common.model.HRFilterFieldInfo;
import kd.hr.hbp.common.model.HRFilterFieldItemInfo;

public final class HRCommonFilterTool {

    private HRCommonFilterTool() {
    }

    /** Each field of the info is limited to the signed-in user's granted orgs. */
    public static QFilter assembleQFilterInfo(HRFilterFieldInfo info) {
        QFilter result = null;
        for (HRFilterFieldItemInfo item : info.getItems()) {
            QFilter filter = getAllAdminPermFilter(RequestContext.get().getUserId(), "in", item.getFilterField());
            result = result == null ? filter : result.and(filter);
        }
        return result;
    }

    public static QFilter getAllAdminPermFilter(Object userId, String cp, String field) {
        return new QFilter(field, cp, HRPermissionServiceHelper.getPermOrgIds(userId));
    }
}
