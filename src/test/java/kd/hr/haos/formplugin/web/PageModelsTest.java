/*
 * Opens a test form carrying the page plugins and uses reflection to check that every page model
 * field they inherit holds haos entity numbers; the team cooperation model is checked against
 * fixed values instead. Two plugins that are not on the form are checked on their own. A second
 * test opens the project roles tree list and checks that a link click and a double click open no
 * form.
 */
package kd.hr.haos.formplugin.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.adminorg.impt.HRImportAdminOrgPlugin;
import kd.hr.haos.formplugin.web.position.PositionCardCustomFilter;
import kd.hrmp.hbos.common.model.TeamCoopRelPageInfoModel;

class PageModelsTest extends HostTestSupport {

    @Test
    void everyPageHandsItsBaseHaosModels() throws Exception {
        FormView view = open("haos_test_pagemodels");

        // The count pins the plugin list of the test form, so adding or removing a plugin there
        // must change this number.
        assertEquals(49, view.getPlugins().size());
        for (Object plugin : view.getPlugins()) {
            assertHaosModels(plugin);
        }
        PositionCardCustomFilter cardFilter = new PositionCardCustomFilter();
        // The filter is requested before the check, and its result is not used.
        cardFilter.getCustomFilter();
        assertHaosModels(cardFilter);
        assertHaosModels(new HRImportAdminOrgPlugin());
        assertEquals("项目团队", view.getFormShowParameter().getCaption());
    }

    @Test
    void projectRolesTreeListOpensNothingOnLinkOrDoubleClick() {
        FormView view = openList("haos_test_pagemodels");

        // Row 1 is clicked by link and then double clicked, and neither may show any form.
        view.clickLink("name", 1L);
        view.doubleClickRow(1L);
        assertTrue(view.getShownForms().isEmpty());
    }

    private static void assertHaosModels(Object plugin) throws Exception {
        // The walk starts at the superclass, so only fields inherited from base classes are
        // checked, not ones declared on the plugin class itself.
        for (Class<?> type = plugin.getClass().getSuperclass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Fields are chosen by the package of their type, so any field typed with a class
                // from that model package is checked.
                if (!field.getType().getName().startsWith("kd.hrmp.hbos.common.model.")) {
                    continue;
                }
                // Needed to read private fields declared on base classes.
                field.setAccessible(true);
                Object model = field.get(plugin);
                String where = plugin.getClass().getName() + "." + field.getName();
                assertNotNull(model, where);
                if (model instanceof TeamCoopRelPageInfoModel) {
                    TeamCoopRelPageInfoModel coop = (TeamCoopRelPageInfoModel) model;
                    assertEquals(Arrays.asList("haos_projteambase", "startdate", "项目团队", "1020"), Arrays.asList(
                            coop.getOrgTeamEntityNumber(), coop.getOrgTeamEffectDateCol(), coop.getModelName(), coop.getEntityCode()));
                    // The callback class name is optional; when set it must be the plugin's own
                    // class name.
                    if (coop.getCallbackClassName() != null) {
                        assertEquals(plugin.getClass().getName(), coop.getCallbackClassName());
                    }
                    continue;
                }
                // Every public getter returning String, inherited ones included, must give a
                // non-null value starting with "haos_"; the failure message names the plugin,
                // field and getter.
                for (Method getter : model.getClass().getMethods()) {
                    if (getter.getName().startsWith("get") && getter.getReturnType() == String.class) {
                        Object number = getter.invoke(model);
                        assertTrue(number != null && number.toString().startsWith("haos_"), where + "." + getter.getName() + " = " + number);
                    }
                }
            }
        }
    }
}
