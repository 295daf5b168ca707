// Stand-in for the host API (HR platform): the base of HR base-data edit plugins.
package kd.hr.hbp.formplugin.web;

public class HRDataBaseEdit extends HRCoreBaseBillEdit {
}
