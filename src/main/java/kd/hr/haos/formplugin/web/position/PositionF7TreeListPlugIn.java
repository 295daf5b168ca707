package kd.hr.haos.formplugin.web.position;

/**
 * 岗位F7列表插件扩展
 */
public class PositionF7TreeListPlugIn extends kd.hrmp.hbos.formplugin.web.position.PositionF7TreeListPlugIn {
}
