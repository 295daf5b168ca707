package kd.hr.haos.formplugin.web.position;

/**
 * 岗位移动端列表插件
 */
public class PositionMobListPlugin extends kd.hrmp.hbos.formplugin.web.position.PositionMobListPlugin {
}
