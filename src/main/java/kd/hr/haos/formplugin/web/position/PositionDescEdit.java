package kd.hr.haos.formplugin.web.position;

/**
 * <p>岗位描述编辑插件 </p>
 */
public class PositionDescEdit extends kd.hrmp.hbos.formplugin.web.position.PositionDescEdit {
}
