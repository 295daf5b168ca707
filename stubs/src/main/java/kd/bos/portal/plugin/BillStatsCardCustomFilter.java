// Stand-in for the host API: a portal card's custom filter.
package kd.bos.portal.plugin;

import kd.bos.orm.query.QFilter;

public class BillStatsCardCustomFilter {

    public QFilter getCustomFilter() {
        return null;
    }
}
