/*
 * Checks the leader inset page of an org: leader names, image URLs with a default image for a
 * leader without a photo, and that the panel holds two items per leader. Two relations are added
 * so the company has four leaders, and an org with no leaders must hide the leader label and
 * create no name controls.
 */
package kd.hr.haos.formplugin.web.adminorg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.form.control.Image;
import kd.bos.host.DataStore;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class AdminOrgLeaderInsetListPlugInTest extends HostTestSupport {

    @Test
    void showsTheMainPersonsInChargeOfTheOrg() {
        // The org id goes in as a string custom param.
        FormView view = open("haos_adminorgleaderinset", "currentObjectPKId", String.valueOf(COMPANY));

        assertEquals("张三", text(view, "respLeaderName0"));
        assertEquals("李四", text(view, "respLeaderName1"));
        assertEquals("http://localhost:8080/images/person/zhangsan.png", view.<Image>getControl("respLeaderImg0").getUrl());
        // The second leader is expected to show the default person image.
        assertEquals("http://localhost:8080/images/pc/emotion/default_person_82_82.png",
                view.<Image>getControl("respLeaderImg1").getUrl());
        assertFalse(view.getVisibility().get("noperson"));
        // metadata: an image panel and a name panel a leader
        assertEquals(4, ((List<?>) view.getControlMetadata().get("flexpanelap").get("items")).size());
    }

    @Test
    void fourLeadersAreAllLaidOut() {
        DataStore.load("{\"haos_personrolerel\":[" + relation(4, 3) + "," + relation(5, 1) + "]}");
        FormView view = open("haos_adminorgleaderinset", "currentObjectPKId", String.valueOf(COMPANY));

        // The two added relations make four leaders, so the panel holds eight items.
        assertEquals(8, ((List<?>) view.getControlMetadata().get("flexpanelap").get("items")).size());
    }

    private static String relation(long id, long person) {
        // Builds one person-role relation row as JSON for role 10, with a period wide enough to be
        // current.
        return "{\"id\":" + id + ",\"person\":{\"entity\":\"hbss_person\",\"id\":" + person
                + "},\"role\":{\"entity\":\"hbss_workroles\",\"id\":10},\"startdate\":\"2020-01-01\",\"enddate\":\"2999-12-31\"}";
    }

    @Test
    void anOrgWithoutLeadersHidesTheLeaderLabel() {
        FormView view = open("haos_adminorgleaderinset", "currentObjectPKId", String.valueOf(RD));

        assertFalse(view.getVisibility().get("lblleader"));
        // With no leaders, no name controls exist, so the first one is null.
        assertEquals(null, view.getControl("respLeaderName0"));
    }
}
