// Stand-in for the host API (HR platform): remote HR services. The three methods that the haos plugins call
// are small working replacements computed from the host's store.
package kd.hr.hbp.business.servicehelper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.DataStore;
import kd.bos.orm.query.QFilter;

public final class HRMServiceHelper {

    private HRMServiceHelper() {
    }

    public static Object invokeHRMPService(String cloudId, String serviceName, String methodName, Object[] args) {
        switch (methodName) {
            case "getMainChargePeoByOrgId":
                // person-role relations of the orgs whose role is a main person in charge
                return DataStore.query("haos_personrolerel", new QFilter[] {
                    new QFilter("role.adminorg", "in", (List<?>) args[0]),
                    new QFilter("role.mainpeoincharge", "=", Boolean.TRUE)}, "index");
            case "getAllOrgListFromPermFiles":
                return HRPermissionServiceHelper.getPermOrgIds(args[0]);
            default:
                throw new UnsupportedOperationException(serviceName + "." + methodName);
        }
    }

    public static Object invokeODCService(String cloudId, String serviceName, String methodName, Object[] args) {
        if (!"getJobPropRangeQFilter".equals(methodName)) {
            throw new UnsupportedOperationException(serviceName + "." + methodName);
        }
        // the grades (levels) of the high one's scheme from the low one's sequence up to the high one's
        String entity = "hbss_" + args[2];
        DynamicObject high = DataStore.find(entity, args[0]);
        DynamicObject low = DataStore.find(entity, args[1]);
        return new QFilter(args[2] + "scm", "=", high.get(args[2] + "scm"))
                .and("sequence", ">=", low.get("sequence")).and("sequence", "<=", high.get("sequence"));
    }
}
