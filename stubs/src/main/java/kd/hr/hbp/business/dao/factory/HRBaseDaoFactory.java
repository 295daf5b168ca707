// Stand-in for the host API (HR platform): hands out the query helper of an entity.
package kd.hr.hbp.business.dao.factory;

import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public final class HRBaseDaoFactory {

    private HRBaseDaoFactory() {
    }

    public static HRBaseServiceHelper getInstance(String entityName) {
        return new HRBaseServiceHelper(entityName);
    }
}
