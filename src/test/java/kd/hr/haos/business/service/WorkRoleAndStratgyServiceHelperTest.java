/*
 * Checks the position-to-role and role-to-org lookups, including the 0 returned when nothing is
 * found, and that getPositionRecord returns at most the two newest history versions up to a date.
 * The second test adds a third, earlier version for position 1000.
 */
package kd.hr.haos.business.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Timestamp;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import kd.bos.host.DataStore;
import kd.hr.haos.business.service.position.PositionServiceHelper;
import kd.hr.haos.formplugin.web.HostTestSupport;

class WorkRoleAndStratgyServiceHelperTest extends HostTestSupport {

    @Test
    void roleOfPositionAndOrgOfRole() {
        assertEquals(12L, WorkRoleServiceHelper.getRoleIdByPositionId(1000L));
        // 0, not null, is the result when no role id can be found.
        assertEquals(0L, WorkRoleServiceHelper.getRoleIdByPositionId(1001L));
        assertEquals(FINANCE, WorkRoleServiceHelper.getOrgIdByRoleId(12L));
        assertEquals(0L, WorkRoleServiceHelper.getOrgIdByRoleId(99L));
    }

    @Test
    void positionRecordGivesTheTwoNewestVersionsUpToTheDate() {
        DataStore.load("{\"haos_positionhis\":[{\"id\":3,\"position\":{\"entity\":\"haos_position\",\"id\":1000},"
                + "\"operatedate\":\"2012-01-01\",\"name\":\"会计主管\"}]}");

        // With the later cutoff, versions 2 and 1 are the newest two; with the earlier one,
        // version 2 falls outside, leaving 1 and the added 3, newest first.
        assertEquals(Arrays.asList(2L, 1L), ids(Arrays.asList(PositionServiceHelper.getPositionRecord("haos_positionhis", 1000L,
                "id,name,operatedate", Timestamp.valueOf("2023-01-01 00:00:00")))));
        assertEquals(Arrays.asList(1L, 3L), ids(Arrays.asList(PositionServiceHelper.getPositionRecord("haos_positionhis", 1000L,
                "id,name,operatedate", Timestamp.valueOf("2015-01-01 00:00:00")))));
    }
}
