package kd.hr.haos.formplugin.web.position;

/**
 * description: 岗位在岗人员关系列表插件
 */
public class PositionEmpList extends kd.hrmp.hbos.formplugin.web.position.PositionEmpList {
}
