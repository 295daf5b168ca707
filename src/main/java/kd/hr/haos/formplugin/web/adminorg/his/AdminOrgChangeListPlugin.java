/*
 * Adds nothing to its base list plugin and inherits every behavior unchanged.
 */
package kd.hr.haos.formplugin.web.adminorg.his;

public class AdminOrgChangeListPlugin extends kd.hrmp.hbos.formplugin.web.adminorg.his.AdminOrgChangeListPlugin {
}
