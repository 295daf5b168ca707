/*
 * Reuses the hbos CompanyEdit plugin unchanged, adding no members.
 */
package kd.hr.haos.formplugin.web.position;

public class CompanyEdit extends kd.hrmp.hbos.formplugin.web.position.CompanyEdit {
}
