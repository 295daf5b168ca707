/*
 * Checks which orgs the parent F7 on the admin org detail bill offers, given the org being edited
 * and the org type chosen for it.
 */
package kd.hr.haos.formplugin.web.adminorg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.host.DataStore;
import kd.bos.host.FormView;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.hr.haos.formplugin.web.HostTestSupport;

class AdminParentOrgF7SelectListPluginTest extends HostTestSupport {

    /**
     * Fills adminorg, type and company on a new detail bill and opens the parent F7. It then runs
     * both the F7's QFilter list and its main filter against haos_adminorg, so the result is the
     * set of ids the F7 would show.
     */
    private static List<Long> parentsOffered(long orgId, long typeId) {
        FormView view = openBill("haos_adminorgdetail", null);
        view.setValue("adminorg", DataStore.find("haos_adminorg", orgId));
        view.setValue("adminorgtype", DataStore.find("haos_adminorgtype", typeId));
        view.setValue("company", DataStore.find("haos_adminorg", COMPANY));
        ListShowParameter f7 = view.openF7("parent");
        List<QFilter> filters = new ArrayList<>(f7.getListFilterParameter().getQFilters());
        filters.add(f7.getListFilterParameter().getFilter());
        return ids(DataStore.select("haos_adminorg", filters.toArray(new QFilter[0]), null));
    }

    @Test
    void parentF7OffersOrgsByTypeWithoutSelfAndDescendants() {
        assertEquals(Arrays.asList(GROUP), parentsOffered(COMPANY, 2L));
        assertEquals(Arrays.asList(COMPANY, FINANCE), parentsOffered(HR, 4L));
    }
}
