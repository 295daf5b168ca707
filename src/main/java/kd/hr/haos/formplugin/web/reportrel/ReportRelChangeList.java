/*
 * Reuses the inherited report-relation change list plugin as is, with no added behavior.
 */
package kd.hr.haos.formplugin.web.reportrel;

public class ReportRelChangeList extends kd.hrmp.hbos.formplugin.web.reportrel.ReportRelChangeList {

}
