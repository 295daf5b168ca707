// Stand-in for the host API (HR platform): the base of HR bill edit plugins.
package kd.hr.hbp.formplugin.web;

import kd.bos.form.plugin.AbstractFormPlugin;

public class HRCoreBaseBillEdit extends AbstractFormPlugin {
}
