// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.position;

import kd.hr.hbp.formplugin.web.HRDataBaseList;

public class PositionEmpList extends HRDataBaseList {
}
