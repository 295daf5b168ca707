// Stand-in for the host API (HR platform): permissions, a sign-in service's plain stand-in. Grants are rows of
// the host's store: perm_orggrant {user, org} or {user, allorg: true}; perm_itemgrant {user, app, entity, permitem}.
package kd.hr.hbp.business.servicehelper;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.host.DataStore;
import kd.bos.orm.query.QFilter;
import kd.bos.permission.api.HasPermOrgResult;

public final class HRPermissionServiceHelper {

    private HRPermissionServiceHelper() {
    }

    public static boolean hasPerm(long userId, String appId, String entityNumber, String permItemId) {
        return DataStore.select("perm_itemgrant", new QFilter[] {new QFilter("user", "=", userId),
                new QFilter("app", "=", appId), new QFilter("entity", "=", entityNumber),
                new QFilter("permitem", "=", permItemId)}, null).size() > 0;
    }

    public static HasPermOrgResult getPermOrgs(String appId, String entityNumber) {
        String userId = RequestContext.get().getUserId();
        return new HasPermOrgResult(hasAllOrgPerm(userId), getPermOrgIds(userId));
    }

    /** The orgs granted to the user (every admin org where the user holds all orgs); never null. */
    public static List<Long> getPermOrgIds(Object userId) {
        if (hasAllOrgPerm(userId)) {
            return DataStore.rows("haos_adminorg").stream().map(r -> r.getLong("id")).collect(Collectors.toList());
        }
        return DataStore.select("perm_orggrant", new QFilter[] {new QFilter("user", "=", userId)}, null).stream()
                .filter(r -> r.get("org") != null).map(r -> r.getLong("org")).collect(Collectors.toList());
    }

    private static boolean hasAllOrgPerm(Object userId) {
        return DataStore.select("perm_orggrant", new QFilter[] {new QFilter("user", "=", userId),
                new QFilter("allorg", "=", Boolean.TRUE)}, null).size() > 0;
    }
}
